// Stand-in for Google Maps' MapView (the renderer can't be had and is not rebuilt): a plain view, inflated from
// layouts by its class name, that draws its GoogleMap's state as a placeholder, takes the activity's lifecycle
// calls and hands its map to getMapAsync's callback on the main looper.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.internal.MapCanvas;

public class MapView extends MapCanvas {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs, "Google Maps");
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        later(() -> callback.onMapReady(map));
    }

    @Override
    protected GoogleMap map() {
        return map;
    }
}
