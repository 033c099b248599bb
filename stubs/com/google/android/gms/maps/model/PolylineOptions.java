// Stand-in for Google Maps' PolylineOptions: points, width and colour of a polyline to add.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.PolylineSpec;

public final class PolylineOptions extends PolylineSpec<LatLng, PolylineOptions> {
}
