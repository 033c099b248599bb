// Stand-in for Play services' LocationRequest: how often fixes are wanted. The stand-in asks Android's providers
// for updates at the interval; the settings check reads the priority; the fastest interval changes nothing.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000;
    /**
     * High accuracy by default here; Play services defaults to balanced power accuracy.
     */
    int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
