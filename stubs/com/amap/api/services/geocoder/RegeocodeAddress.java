// Stand-in for AMap's RegeocodeAddress (services SDK): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    /** getFormatAddress(): the whole address on one line, null when none was found. */
    public String a() {
        return formatAddress;
    }
}
