package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK's report of what the user did with a push notification. The stand-in
 * shows no notifications, so none is made.
 */
public class XGPushClickedResult {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    private long actionType;

    public long getActionType() {
        return actionType;
    }
}
