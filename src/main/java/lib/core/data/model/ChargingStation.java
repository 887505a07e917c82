/*
 * A charging station as the server returns it, with free-form tags shown as name and value pairs.
 */
package lib.core.data.model;

import java.util.ArrayList;

/**
 * A charging station: name, address, coordinates as strings, its tags (快充 3/5 ...) and notes.
 */
public class ChargingStation {

    /** A tag of a station: name and value (free/total piles, a price ...). */
    public static class Tag {
        public String name;
        public String value;
    }

    public String id;
    public String name;
    /**
     * The coordinates are strings and must be parsed before any map use.
     */
    public String latitude;
    public String longitude;
    public String address;
    public String description;
    /**
     * Null when the reply has no tags.
     */
    public ArrayList<Tag> tags;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getAddress() { return address; }
    public String getDescription() { return description; }
    public ArrayList<Tag> getTags() { return tags; }
}
