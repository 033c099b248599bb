/*
 * Decides whether and how to notify for an incoming message. Silent messages and whitelisted
 * conversations are skipped. Otherwise the base notifier is told whether the app is in the
 * foreground, and then it vibrates and plays a tone.
 */
package net.solreren.wecare.easemod;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;

import java.util.List;

import net.solreren.wecare.easemod.support.EaseMessageNotifier;

class EaseNotificationHandler extends EaseMessageNotifier {

    final WecareEaseHelper helper;

    EaseNotificationHandler(WecareEaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public synchronized void onMessageReceived(EMMessage message) {
        if (EMChatManager.getInstance().isSlientMessage(message)) {
            return;
        }

        // conversations listed by the settings provider get no notification
        List whitelist;
        String chatUsername;
        // For one-to-one chats the conversation key is the sender. For any other chat type it is
        // the recipient, the group id, which is checked against the group whitelist.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            chatUsername = message.getFrom();
            // The cast expects optionsProvider to be the EaseSettingsProvider returned by
            // createOptionsProvider.
            whitelist = ((EaseSettingsProvider) helper.optionsProvider).getContactWhitelist();
        } else {
            chatUsername = message.getTo();
            whitelist = ((EaseSettingsProvider) helper.optionsProvider).getGroupWhitelist();

        }
        if (whitelist != null && whitelist.contains(chatUsername)) {
            return;
        }

        if (!EasyUtils.isAppRunningForeground(appContext)) {
            EMLog.d("WecareHXSDKHelper", "app is running in backgroud");
            this.notifyMessage(message, false);
        } else {
            this.notifyMessage(message, true);
        }

        this.vibrateAndPlayTone(message);

    }
}
