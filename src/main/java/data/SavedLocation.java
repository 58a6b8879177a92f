/*
 * Plain record of one map row with its _id; address and altitude are held as strings.
 */
package data;

/**
 * One saved row of table map, with its _id.
 */
public final class SavedLocation {
    public long id;
    public double latitude, longitude;
    public String address, altitude;
}
