/*
 * Reports the end of a voice-file download to a chat row. Success and error each post a Runnable
 * to the adapter's activity so the row's views change on the UI thread; progress updates are
 * ignored.
 */
package net.solreren.wecare.adapter;

import com.easemob.EMCallBack;

class FileDownloadCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
    final MessageViewHolder holder;

    FileDownloadCallback(ChatMessageAdapter chatAdapter, MessageViewHolder viewHolder) {
        super();
        adapter = chatAdapter;
        holder = viewHolder;
    }

    @Override
    public void onSuccess() {

        adapter.activity.runOnUiThread(new HideAndRefreshRunnable(this));
    }

    @Override
    public void onError(int error, String msg) {
        adapter.activity.runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void onProgress(final int p, String status) {
    }
}
