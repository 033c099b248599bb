package net.solreren.wecare.activity;

/**
 * A message's state changed (delivered, read) or offline messages came: the list reloads in place.
 */
class ChatRefreshRunnable implements Runnable {

    final ChatActivity activity;

    ChatRefreshRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.refreshMessages();
    }
}
