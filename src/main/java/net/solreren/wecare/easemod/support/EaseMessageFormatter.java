/*
 * Implemented per chat kind, such as group chats, and handed to the notifier once by initSdk.
 */
package net.solreren.wecare.easemod.support;

import android.content.Intent;

import com.easemob.chat.EMMessage;

/**
 * What the notifier shows for a new message: the text, the title, the screen a tap opens and the
 * notification's id.
 */
public interface EaseMessageFormatter {

    /**
     * The body line of the notification for this message.
     */
    String getNotificationText(EMMessage message);

    /**
     * The screen that opens when the notification is tapped.
     */
    Intent createChatIntent(EMMessage message);

    int getNotificationId(EMMessage message);

    /**
     * The title with the unread counts (messages, and chats they are in); null leaves the title to
     * getGroupTitle.
     */
    String getGroupTitleWithCount(EMMessage message, int unreadMessageCount, int unreadMessageGroup);

    String getGroupTitle(EMMessage message);
}
