package net.solreren.wecare.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The send button shows only while the input holds text.
 */
class ChatTextWatcher implements TextWatcher {

    final ChatActivity activity;

    ChatTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.sendButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
