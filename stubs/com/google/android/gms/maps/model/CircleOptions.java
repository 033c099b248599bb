// Stand-in for Google Maps' CircleOptions: centre, radius (metres), stroke and fill of a circle to add.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.CircleSpec;

public final class CircleOptions extends CircleSpec<LatLng, CircleOptions> {
}
