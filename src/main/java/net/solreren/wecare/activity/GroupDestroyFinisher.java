package net.solreren.wecare.activity;

class GroupDestroyFinisher implements Runnable {

    private final ChatGroupListener listener;
    private final String groupId;

    GroupDestroyFinisher(ChatGroupListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        // Closes the screen only when the destroyed group is the open chat. groupId must be
        // non-null here.
        if (listener.activity.groupId.equals(groupId)) {
            listener.activity.finish();
        }
    }
}
