/*
 * Main-thread handler for bind polling: every message it gets must carry a BindListener in obj,
 * whose context and phone go to the owner's queryBind. A message that arrives after the owner's
 * timer has been set to null is dropped.
 */
package net.solreren.wecare.callback2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the ticks of the bind polling on the main thread: each tick (a BindListener) asks
 * query-bind once, unless polling has stopped meanwhile.
 */
class BindPollHandler extends Handler {
	final ServerApiClient owner;

	BindPollHandler(ServerApiClient owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		BindListener tick = (BindListener) msg.obj;
		// The owner's timer field is the only stop signal. Clearing it makes ticks that are
		// already queued do nothing.
		if (owner.timer != null) {
			owner.queryBind(tick.context, tick.phone);
		}
	}
}
