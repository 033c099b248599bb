package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the instant-messaging SDK's chat group: its id, name and members.
 */
public class EMGroup {
    private final String groupId;
    String groupName;
    final List<String> members = new CopyOnWriteArrayList<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
