// Stand-in for AMap's AMapLocation: an Android Location with an error code, 0 for a fix and NO_FIX when none could
// be had (no permission or no enabled provider).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    static final int NO_FIX = 1;
    private final int errorCode;

    /**
     * Package-private here, while AMap's AMapLocation constructors are public.
     */
    AMapLocation(Location fix) {
        super(fix != null ? fix : new Location(""));
        errorCode = fix != null ? 0 : NO_FIX;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
