// Stand-in for Google Maps' MarkerOptions: position, title, snippet, icon, anchor, draggable and flat of a marker.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.MarkerSpec;

public final class MarkerOptions extends MarkerSpec<LatLng, MarkerOptions> {
}
