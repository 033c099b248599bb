// Stand-in for AMap's PolylineOptions: points, width and colour of a polyline to add.
package com.amap.api.maps.model;

import com.google.android.gms.internal.PolylineSpec;

public final class PolylineOptions extends PolylineSpec<LatLng, PolylineOptions> {
}
