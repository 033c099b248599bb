/*
 * Builds what a notification shows for a group chat message. It takes the group from the message's
 * recipient and the sender's relation from the helper's groupMembers map. It takes the title from
 * groupOwners. Both lookups first make sure the helper has loaded that group. A tap opens
 * ChatActivity on the group.
 */
package net.solreren.wecare.easemod;

import android.content.Intent;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;

import java.util.Map;

import net.solreren.wecare.activity.ChatActivity;
import net.solreren.wecare.easemod.support.EaseMessageFormatter;
import net.solreren.wecare.easemod.util.MessageUtils;

/**
 * Builds notification text and title from the helper's group cache, loading a group's entry when
 * it is absent.
 */
class EaseGroupMessageFormatter implements EaseMessageFormatter {

    /**
     * Source of appContext and of the groupMembers and groupOwners maps, both keyed by group id.
     */
    final WecareEaseHelper helper;

    EaseGroupMessageFormatter(WecareEaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getNotificationText(EMMessage message) {
        // For group messages the recipient is the group, so getTo names the group and getGroupId
        // gives the map key.
        EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());
        String imGroup = group.getGroupId();
        // A reload happens when either map lacks the group.
        if (helper.groupMembers.get(imGroup) == null || helper.groupOwners.get(imGroup) == null) {
            helper.loadGroupMembers(imGroup);
        }
        // The message body as text, made by MessageUtils with the application context.
        String text = MessageUtils.getMessageText(message, helper.appContext);
        // Format is "relation(owner):: text". Missing names print as "null" through string
        // concatenation.
        return ((Map) helper.groupMembers.get(imGroup)).get(message.getFrom()) + "(" + helper.groupOwners.get(imGroup) + "):: " + text;
    }

    @Override
    public Intent createChatIntent(EMMessage message) {
        // Tapping opens ChatActivity with the group id and chatType 2.
        Intent intent = new Intent(helper.appContext, ChatActivity.class);
        intent.putExtra("groupId", message.getTo());
        intent.putExtra("chatType", 2);
        return intent;
    }

    @Override
    public int getNotificationId(EMMessage message) {
        // Every group message gets the same id, 0.
        return 0;
    }

    @Override
    public String getGroupTitleWithCount(EMMessage message, int unreadMessageCount, int unreadMessageGroup) {

        // Always null, so the unread counts never reach the title.
        return null;
    }

    @Override
    public String getGroupTitle(EMMessage message) {
        EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());
        String imGroup = group.getGroupId();
        // Same reload rule as getNotificationText: a group missing from either map is loaded
        // before the owner is read.
        if (helper.groupMembers.get(imGroup) == null || helper.groupOwners.get(imGroup) == null) {
            helper.loadGroupMembers(imGroup);
        }
        // Null when the sign-up phone is not in the device's phone book.
        return (String) helper.groupOwners.get(imGroup);
    }
}
