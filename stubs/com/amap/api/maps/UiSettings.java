// Stand-in for AMap's UiSettings: switches the placeholder map's zoom buttons.
package com.amap.api.maps;

import java.util.function.Consumer;

public final class UiSettings {
    private final Consumer<Boolean> zoomControls;

    UiSettings(Consumer<Boolean> zoomControls) {
        this.zoomControls = zoomControls;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls.accept(enabled);
    }
}
