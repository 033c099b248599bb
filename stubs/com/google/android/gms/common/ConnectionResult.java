// Stand-in for Play services' ConnectionResult: why a GoogleApiClient failed to connect. The stand-in client always
// connects, so nothing creates one.
package com.google.android.gms.common;

public class ConnectionResult {
}
