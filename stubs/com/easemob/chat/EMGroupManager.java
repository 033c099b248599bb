package com.easemob.chat;

import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the instant-messaging SDK's group manager, with the groups kept in memory. A group
 * id this client has not seen (made by another client of the service) is taken as an existing
 * group. Operations need a login and run on the calling thread; the listeners hear when the
 * logged-in user is removed from a group and when a group is destroyed.
 */
public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();
    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis());

    private final Map<String, EMGroup> groups = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    void clearListeners() {
        listeners.clear();
    }

    /** Null for a group this client has not seen. */
    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** The group, known from now on with the logged-in user as a member. */
    EMGroup group(String groupId) {
        EMGroup group = groups.computeIfAbsent(groupId, EMGroup::new);
        String user = EMChatManager.getInstance().currentUser;
        if (user != null && !group.members.contains(user)) {
            group.members.add(user);
        }
        return group;
    }

    /**
     * The description and allowInvites arguments are ignored here, while the SDK stores them with
     * the new group on the server.
     */
    public EMGroup createPublicGroup(String groupName, String description, String[] members,
                                     boolean allowInvites) throws EaseMobException {
        EMChatManager.getInstance().user();
        EMGroup group = group(Long.toString(SEQUENCE.incrementAndGet()));
        group.groupName = groupName;
        addUsers(group, members);
        return group;
    }

    private static void addUsers(EMGroup group, String[] users) {
        for (String user : users) {
            if (!group.members.contains(user)) {
                group.members.add(user);
            }
        }
    }

    /** Answers with the groups the logged-in user is a member of. */
    public void asyncGetGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        String user = EMChatManager.getInstance().currentUser;
        if (user == null) {
            callback.onError(EMChatManager.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<EMGroup> result = new ArrayList<>();
        synchronized (groups) {
            for (EMGroup group : groups.values()) {
                if (group.members.contains(user)) {
                    result.add(group);
                }
            }
        }
        callback.onSuccess(result);
    }

    public void joinGroup(String groupId) throws EaseMobException {
        EMChatManager.getInstance().user();
        group(groupId);
    }

    public void addUsersToGroup(String groupId, String[] users) throws EaseMobException {
        EMChatManager.getInstance().user();
        addUsers(group(groupId), users);
    }

    /** Removing the logged-in user drops the group here and tells the listeners. */
    public void removeUserFromGroup(String groupId, String user) throws EaseMobException {
        String me = EMChatManager.getInstance().user();
        EMGroup group = group(groupId);
        group.members.remove(user);
        if (user.equals(me)) {
            groups.remove(groupId);
            for (GroupChangeListener listener : listeners) {
                listener.onUserRemoved(groupId, group.groupName);
            }
        }
    }

    public void changeGroupName(String groupId, String groupName) throws EaseMobException {
        EMChatManager.getInstance().user();
        group(groupId).groupName = groupName;
    }

    /** Leaves the group; it and its conversation are dropped here. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        EMChatManager.getInstance().user();
        groups.remove(groupId);
        EMChatManager.getInstance().deleteConversation(groupId);
    }

    /** Destroys the group with its conversation and tells the listeners. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        String groupName = group(groupId).groupName;
        exitFromGroup(groupId);
        for (GroupChangeListener listener : listeners) {
            listener.onGroupDestroy(groupId, groupName);
        }
    }
}
