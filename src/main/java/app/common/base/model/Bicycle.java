/*
 * Gson model of one shared bike; location is a single "lon,lat" string, read through a getter
 * along with the company and the type code.
 */
package app.common.base.model;

/**
 * A shared bike: where it stands ("lon,lat"), its company and type (1 单车, 2 助力车).
 */
public class Bicycle {
    public String id;
    public String location;
    public String company;
    public int type;

    public String getLocation() { return location; }
    public String getCompany() { return company; }
    public int getType() { return type; }
}
