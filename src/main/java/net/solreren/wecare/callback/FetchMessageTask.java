/*
 * Re-requests a voice message through the chat manager on a background thread, then refreshes the
 * owning VoicePlayClickListener's adapter on the UI thread so its row redraws.
 */
package net.solreren.wecare.callback;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
	
	final VoicePlayClickListener playClick;
	FetchMessageTask(VoicePlayClickListener listener) {
		super();
		playClick = listener;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(playClick.message);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void v) {
		super.onPostExecute(v);
		playClick.adapter.notifyDataSetChanged();
	}
}
