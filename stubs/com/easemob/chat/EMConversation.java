package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the instant-messaging SDK's conversation: the messages of one group or one other
 * user, oldest first, kept in memory (all of them are loaded at all times).
 */
public class EMConversation {

    public enum EMConversationType { GroupChat }

    private final List<EMMessage> messages = new CopyOnWriteArrayList<>();

    /** Adds the message unless it is already here. */
    public void addMessage(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    public EMMessage getMessage(int position) {
        return messages.get(position);
    }

    /**
     * Up to pageSize messages just older than the one with startMsgId (the newest ones when it is
     * null), oldest first.
     */
    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(startMsgId)) {
                end = i;
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    /** The stand-in keeps no read state: nothing in the app asks for it. */
    public void markAllMessagesAsRead() {
    }
}
