// Stand-in for AMap's AMapLocationClient (the location SDK can't be had): hands on to Android's LocationManager
// through LocationFeed and gives each fix, or a failure, to its listener on the main looper.
package com.amap.api.location;

import android.content.Context;

import com.google.android.gms.internal.LocationFeed;

public class AMapLocationClient {
    private static final long INTERVAL_MILLIS = 2000;
    private final LocationFeed feed;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        feed = new LocationFeed(context, fix -> {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(fix));
            }
        });
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        feed.start(INTERVAL_MILLIS, option.once);
    }

    public void stopLocation() {
        feed.stop();
    }

    public void onDestroy() {
        feed.stop();
        listener = null;
    }
}
