package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK's answer to a registration. The app reads nothing of it.
 */
public class XGPushRegisterResult {
}
