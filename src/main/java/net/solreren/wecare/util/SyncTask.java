/*
 * Timer task that, on each run, asks the server API client obtained at construction to sync the
 * latest data with the stored context and hand results to the stored list callback.
 */
package net.solreren.wecare.util;

import android.content.Context;

import java.util.TimerTask;

import net.solreren.wecare.callback.ListCallback;
import net.solreren.wecare.callback2.DataSyncer;
import net.solreren.wecare.callback2.ServerApiClient;

/**
 * 
 *         同步数据
 */
public class SyncTask extends TimerTask {

  private Context context;
  private ListCallback target;
  private DataSyncer syncer;

  public SyncTask(Context context, ListCallback target) {
    this.context = context;
    this.target = target;
    this.syncer = ServerApiClient.getInstance(context);
  }

  @Override
  public void run() {
    syncer.syncLatestData(context, target);
  }
}
