/*
 * Maps a car group from JSON and picks the default group's id out of a list.
 */
package com.rallenex.biz_apollo.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of the user's cars; every user has a default group, which new cars join unless another
 * group is named.
 */
public class CarGroup {

    @SerializedName("car_group_id")
    public String groupId;

    @SerializedName("is_default")
    public boolean isDefault;

    /** The id of the default group among groups, or null when there is none. */
    public static String defaultGroupId(List<CarGroup> groups) {
        // A null list gives null. If several groups are marked default, the first in list order
        // wins: [A not default, B default, C default] yields B's id.
        if (groups != null) {
            for (CarGroup group : groups) {
                if (group.isDefault) {
                    return group.groupId;
                }
            }
        }
        return null;
    }
}
