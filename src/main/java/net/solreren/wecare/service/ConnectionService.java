/*
 * onCreate sets everything up and onDestroy undoes it, so the receiver and both timers live
 * exactly as long as the service. The tasks receive the service itself, and its package-visible
 * context, client and handler are filled before the timers are scheduled.
 */
package net.solreren.wecare.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;

import java.util.Timer;

import net.solreren.wecare.callback2.ServerApiClient;

/**
 * The background poller that MainActivity starts: every 30 s it asks the server for the watches'
 * new positions (PositionPollTask), every 60 s for the watches' data (WatchDataTask), and every 5
 * minutes it fetches changed photos (ImageSyncTask, on a timer of its own because it pauses between
 * downloads). Results go out through handler (BroadcastHandler) as ordered broadcasts under the
 * app's broadcast permission. isConnected follows the network.
 */
public class ConnectionService extends Service {

    /** True while one of the app's screens is resumed. */
    public static boolean isForeground;
    /**
     * Static, so NetworkStateReceiver can update it through updateConnected without holding the
     * service.
     */
    static boolean isConnected;

    Context context;
    ServerApiClient client;
    Handler handler;
    private Timer pollTimer;
    private Timer imageTimer;
    private final BroadcastReceiver networkReceiver = new NetworkStateReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        client = ServerApiClient.getInstance(this);
        handler = new BroadcastHandler(this);
        // Set at once, because the tasks start with no delay and may run before any connectivity
        // broadcast arrives.
        updateConnected(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Daemon timer; both poll tasks share its one thread, so a slow position request delays
        // the data request, and the other way round.
        pollTimer = new Timer(true);
        // The first run comes at once, then one every 30000 ms counted from each actual start, so
        // a late run shifts the later ones.
        pollTimer.schedule(new PositionPollTask(this), 0, 30000L);
        pollTimer.schedule(new WatchDataTask(this), 0, 60000L);
        imageTimer = new Timer(true);
        imageTimer.schedule(new ImageSyncTask(this), 0, 300000L);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the process, it later recreates the service and runs onCreate again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        pollTimer.cancel();
        imageTimer.cancel();
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static void updateConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        isConnected = network != null && network.isConnected();
    }
}
