// Shared part of the location stand-ins (AMap's AMapLocationClient, Play services' fused location provider): hands
// on to Android's LocationManager. Started, it gives the freshest last known fix of the enabled providers, then
// the providers' updates, all on the main looper; a null fix tells that none can be had (no permission or no
// enabled provider).
package com.google.android.gms.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationFeed implements LocationListener {

    public interface Sink {
        void onFix(Location fix);
    }

    private final LocationManager manager;
    private final Sink sink;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean running;
    private boolean once;

    public LocationFeed(Context context, Sink sink) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.sink = sink;
    }

    /** With once set, the feed stops after the first fix. */
    public void start(long intervalMillis, boolean once) {
        this.once = once;
        running = true;
        try {
            List<String> providers = new ArrayList<>(manager.getProviders(true));
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            Location last = null;
            for (String provider : providers) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
            }
            if (last != null || providers.isEmpty()) {
                Location fix = last;
                main.post(() -> deliver(fix));
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, intervalMillis, 0, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            main.post(() -> deliver(null));
        }
    }

    public void stop() {
        running = false;
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location fix) {
        deliver(fix);
    }

    private void deliver(Location fix) {
        if (!running) {
            return;
        }
        if (once && fix != null) {
            stop();
        }
        sink.onFix(fix);
    }
}
