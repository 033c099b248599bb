package net.solreren.wecare.activity;

/**
 * A new message in the open chat: the list reloads and shows it at the bottom.
 */
class ChatNotifyRunnable implements Runnable {

    final ChatActivity activity;

    ChatNotifyRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.refreshAndScrollToBottom();
    }
}
