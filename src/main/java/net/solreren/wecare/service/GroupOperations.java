/*
 * Starts each group chat operation on a new thread, so the blocking group-manager calls stay off
 * the caller's thread. Every method builds one Runnable task and one thread for it; nothing is
 * pooled and no state is kept between calls. Callbacks run on that background thread, so a caller
 * that touches views must post back to the main thread.
 */
package net.solreren.wecare.service;

public class GroupOperations {

    /**
     * The creator retries every 100 ms until a group is returned, so this thread may keep running
     * indefinitely.
     */
    public static void createPublicGroup(String name, String[] members, final GroupCallback callback) {
        new Thread(new PublicGroupCreator(name, members, callback)).start();
    }

    public static void renameGroup(String id, String groupName, final GroupCallback callback) {
        new Thread(new GroupRenamer(id, groupName, callback)).start();
    }

    public static void addGroupMembers(String groupId, String[] members, final GroupCallback callback) {
        new Thread(new GroupMemberAdder(groupId, members, callback)).start();
    }

    public static void removeGroupMember(String groupId, String user, final GroupCallback callback) {
        new Thread(new GroupMemberRemover(groupId, user, callback)).start();
    }

    public static void replaceGroupMember(String groupId, String oldUser, String newUser, final GroupCallback callback) {
        new Thread(new GroupMemberReplacer(groupId, oldUser, newUser, callback)).start();
    }

    public static void joinGroup(String groupId,final GroupCallback callback) {
        new Thread(new JoinGroupTask(groupId, callback)).start();
    }

    public static void leaveGroup(String groupId,final GroupCallback callback) {
        new Thread(new ExitGroupTask(groupId, callback)).start();
    }

    public static void destroyGroup(String groupId,final GroupCallback callback) {
        new Thread(new ExitDeleteGroupTask(groupId, callback)).start();
    }

}
