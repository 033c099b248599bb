// Stand-in for AMap's MarkerOptions: position, title, snippet, icon, anchor, draggable and flat of a marker to add.
package com.amap.api.maps.model;

import com.google.android.gms.internal.MarkerSpec;

public final class MarkerOptions extends MarkerSpec<LatLng, MarkerOptions> {
    public MarkerOptions setFlat(boolean flat) {
        return flat(flat);
    }
}
