package net.solreren.wecare.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The voice recorder's sound level (what, 0 to 13) while recording: the recording icon shows it.
 */
class ChatImageHandler extends Handler {

    final ChatActivity activity;

    ChatImageHandler(ChatActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.recordIcon.setImageResource(activity.recordLevelImageIds[msg.what]);
    }
}
