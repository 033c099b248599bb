/*
 * Contract for fetching the latest data and returning it through a ListCallback.
 */
package net.solreren.wecare.callback2;

import android.content.Context;

import net.solreren.wecare.callback.ListCallback;

public interface DataSyncer {

	void syncLatestData(Context context, ListCallback callback);
}
