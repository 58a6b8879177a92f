package data;

/**
 * One saved row of table map.
 */
public final class SavedLocation {
    public double latitude, longitude;
    public String address, altitude;
}
