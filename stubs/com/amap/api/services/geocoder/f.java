// Stand-in for AMap's RegeocodeResult (services SDK; the code names it f): the address found for a query.
package com.amap.api.services.geocoder;

public class f {
    private final RegeocodeAddress address;

    f(RegeocodeAddress address) {
        this.address = address;
    }

    /** getRegeocodeAddress(). */
    public RegeocodeAddress a() {
        return address;
    }
}
