// Stand-in for AMap's MapView (the renderer can't be had and is not rebuilt): a plain view, inflated from layouts by
// its class name, that draws its AMap's state as a placeholder and takes the activity's lifecycle calls.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.internal.MapCanvas;

public class MapView extends MapCanvas {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs, "AMap");
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected AMap map() {
        return map;
    }
}
