/*
 * Scroll listener for the chat screen whose two callbacks have empty bodies, so scroll state and
 * scroll position changes run no code here.
 */
package net.solreren.wecare.activity;

import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {

    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
    }
}
