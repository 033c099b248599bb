package net.solreren.wecare.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * Pulling the list down loads up to a page of the messages older than the first one shown; the
 * list then keeps the newest of them at the top.
 */
class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        EMMessage first = activity.adapter.getMessage(0);
        List<EMMessage> older = activity.conversation.loadMoreGroupMsgFromDB(
                first == null ? null : first.getMsgId(), activity.pageSize);
        if (older.size() > 0) {
            activity.adapter.scrollToPosition(older.size() - 1);
        }
        activity.refreshLayout.setRefreshing(false);
    }
}
