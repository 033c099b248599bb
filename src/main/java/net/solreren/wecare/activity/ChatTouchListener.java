package net.solreren.wecare.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the message list hides the keyboard; the list still scrolls.
 */
class ChatTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
