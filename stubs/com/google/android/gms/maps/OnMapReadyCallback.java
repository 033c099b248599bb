// Stand-in for Google Maps' OnMapReadyCallback: gets the GoogleMap once its MapView is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
