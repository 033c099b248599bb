// Stand-in for AMap's GeocodeSearch.OnGeocodeSearchListener (services SDK; the code names it d): hears the results
// of a b_2 (GeocodeSearch) with an error code, 0 for success.
package com.amap.api.services.geocoder;

public interface d {
    /** A reverse-geocoding result (RegeocodeResult). */
    void a(f result, int errorCode);

    /** A geocoding result (GeocodeResult). */
    void a(a_2 result, int errorCode);
}
