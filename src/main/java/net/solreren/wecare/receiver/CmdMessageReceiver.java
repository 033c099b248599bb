/*
 * Broadcast receiver for pass-through command messages: it reads the chat message from the
 * intent's "message" extra, casts its body to a command body and only logs that body's action
 * string, doing nothing else with it.
 */
package net.solreren.wecare.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

/**
 *         透传消息BroadcastReceiver
 * 
 */
public class CmdMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		EMLog.d("CmdMessageReceiver", "收到透传消息");
		// 获取消息body
		final EMMessage message = intent.getParcelableExtra("message");
		CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
		String action = cmdMsgBody.action;// 获取自定义action
		Log.i("dddd", "收到透传消息 url:" + action);
	}
}
