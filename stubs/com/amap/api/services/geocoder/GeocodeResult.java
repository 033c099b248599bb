// Stand-in for AMap's GeocodeResult (services SDK): the answer to an address-to-point search,
// which the code never makes, so nothing creates one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
