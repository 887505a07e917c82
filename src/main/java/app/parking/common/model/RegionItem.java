/*
 * Gson model of one region, filled from the JSON keys "id" and "name", with plain getters and
 * setters.
 */
package app.parking.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 区域：id 与名称
 */
public class RegionItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
