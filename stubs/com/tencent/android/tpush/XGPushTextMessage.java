package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK's pass-through text message. The stand-in receives none.
 */
public class XGPushTextMessage {
}
