/*
 * Builds a short preview text for a chat message: voice messages give the literal "voice", text
 * messages give their body, and text flagged as a voice call gives an empty string, as does any
 * other type.
 */
package net.solreren.wecare.easemod.util;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;

public class MessageUtils {
	public static String getMessageText(EMMessage message, Context context) {
		String digest = "";
		switch (message.getType()) {
		case VOICE:// 语音消息
			digest = "voice";
			break;
		case TXT:// 文本消息
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			}
			else {
				digest = "";
			}
			break;
		default:
			EMLog.e("CommonUtils", "error, unknow type");
			return "";
		}

		return digest;
	}
}
