package net.solreren.wecare.activity;

import android.view.View;

/**
 * A tap on the text input, which brings up the keyboard: the list shows its last message.
 */
class ChatClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageList.setSelection(activity.messageList.getCount() - 1);
    }
}
