package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK's report of a shown push notification. The stand-in shows none.
 */
public class XGPushShowedResult {
}
