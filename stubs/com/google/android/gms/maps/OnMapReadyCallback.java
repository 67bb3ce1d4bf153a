// Stand-in for Google Maps' OnMapReadyCallback (the SDK is not served).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
