/*
 * Updates the chat list after a send attempt: it hides the text view of a video message, shows a
 * send failure toast when the message status is FAIL, and then redraws the whole list. It creates
 * toasts and changes views, so it has to run on the main thread.
 */
package net.solreren.wecare.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

import net.solreren.wecare.R;

class MessageStatusRunnable implements Runnable {
    final ChatMessageAdapter chatAdapter;
    final EMMessage message;
    final MessageViewHolder viewHolder;

    MessageStatusRunnable(ChatMessageAdapter chatAdapter, EMMessage message, MessageViewHolder viewHolder){
        this.chatAdapter = chatAdapter;
        this.message = message;
        this.viewHolder = viewHolder;
    }

    @Override
    public void run(){
        if(message.getType() == EMMessage.Type.VIDEO){
            viewHolder.contentText.setVisibility(View.GONE);
        }
        EMLog.d("msg", "message status : " + message.status);
        // Only a failed status shows a toast; other statuses just refresh the list below.
        if(message.status == EMMessage.Status.FAIL){
            //send message failed
            if (message.getError() == -2001) {
                // Codes -2001 and -2000 get their own text, and any other code gets the connection
                // failure text.
                Toast.makeText(chatAdapter.activity, chatAdapter.activity.getString(R.string.send_fail)+ chatAdapter.activity.getString(R.string.error_send),
                        Toast.LENGTH_SHORT).show();
            }else if (message.getError() == -2000) {
                Toast.makeText(chatAdapter.activity, chatAdapter.activity.getString(R.string.send_fail)+ chatAdapter.activity.getString(R.string.error_group),
                        Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(chatAdapter.activity, chatAdapter.activity.getString(R.string.send_fail)+ chatAdapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
            }

        }

        // Runs for every status, so the list is redrawn even when no toast is shown.
        chatAdapter.notifyDataSetChanged();

    }
}
