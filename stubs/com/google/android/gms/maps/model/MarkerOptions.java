// Stands for Google Maps' MarkerOptions under R8's field names: `i` position, `j` title, `k` snippet.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng i;
    public String j;
    public String k;
}
