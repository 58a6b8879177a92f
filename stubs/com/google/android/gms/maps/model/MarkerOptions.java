// Stands for Google Maps' MarkerOptions: a new marker's position, title and snippet.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
}
