// Stand-in for AMap's RegeocodeAddress (services SDK): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    /** The whole address on one line, null when none was found. */
    public String getFormatAddress() {
        return formatAddress;
    }
}
