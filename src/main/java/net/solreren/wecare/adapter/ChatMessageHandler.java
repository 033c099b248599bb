/*
 * Runs the adapter's deferred work on its looper. Code 0 copies the conversation into
 * adapter.messages and notifies the list, code 1 scrolls to the last message, and code 2 scrolls
 * to message.arg1. The scrolls happen only when the activity is a ChatActivity.
 */
package net.solreren.wecare.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;

import net.solreren.wecare.activity.ChatActivity;

class ChatMessageHandler extends Handler {

    final ChatMessageAdapter adapter;

    ChatMessageHandler(ChatMessageAdapter chatAdapter) {
        super();
        adapter = chatAdapter;
    }


    private void loadMessages() {
        // Copies the conversation's current messages into an array, so the adapter reads a fixed
        // snapshot until the next reload.
        adapter.messages = adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
        for (int i = 0; i < adapter.messages.length; i++) {
            adapter.conversation.getMessage(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                loadMessages();
                break;
            case 1:
                if (adapter.activity instanceof ChatActivity) {
                    ListView listView = ((ChatActivity) adapter.activity).getMessageListView();
                    // Skipped for an empty conversation, where length - 1 would be -1.
                    if (adapter.messages.length > 0) {
                        listView.setSelection(adapter.messages.length - 1);
                    }
                }
                break;
            case 2:
                int index = message.arg1;
                if (adapter.activity instanceof ChatActivity) {
                    ((ChatActivity) adapter.activity).getMessageListView().setSelection(index);
                }
                break;
        }
    }
}
