// Stand-in for AMap's AMapLocationClientOption: how an AMapLocationClient locates. Only "once" changes what the
// stand-in does (it stops after the first fix); Android's providers give no addresses.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /**
         * Only this mode exists here, while AMap's enum also has Battery_Saving and
         * Device_Sensors.
         */
        Hight_Accuracy
    }

    boolean once;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.once = once;
        return this;
    }
}
