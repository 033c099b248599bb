/*
 * Receives push-service events by overriding the push library's base receiver. The registration,
 * tag, text-message and shown-notification callbacks are empty. Only the notification-click
 * callback inspects its argument, and both of its branches are empty too, so no event changes app
 * state.
 */
package net.solreren.wecare.receiver;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class WecareXGPushBaseReceiver extends XGPushBaseReceiver {

  @Override
  public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
  }

  @Override
  public void onUnregisterResult(Context context, int errorCode) {
  }

  @Override
  public void onSetTagResult(Context context, int errorCode, String tagName) {
  }

  @Override
  public void onDeleteTagResult(Context context, int errorCode, String tagName) {
  }

  @Override
  public void onTextMessage(Context context, XGPushTextMessage message) {
  }

  @Override
  public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    // Returns before reading the result when either argument is null.
    if (context == null || message == null) {
      return;
    }
    // The action type tells a tap on the notification apart from its removal from the bar.
    if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
      // 通知在通知栏被点击
    } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
      // 通知被清除

    }

  }

  @Override
  public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
  }
}
