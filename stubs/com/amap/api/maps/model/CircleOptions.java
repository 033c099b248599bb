// Stand-in for AMap's CircleOptions: centre, radius (metres), stroke and fill of a circle to add.
package com.amap.api.maps.model;

import com.google.android.gms.internal.CircleSpec;

public final class CircleOptions extends CircleSpec<LatLng, CircleOptions> {
}
