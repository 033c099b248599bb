// Stand-in for Play services' LocationSettingsStates: which providers a settings check found usable. The code only
// holds it, so the stand-in carries nothing.
package com.google.android.gms.location;

public class LocationSettingsStates {
    LocationSettingsStates() {
    }
}
