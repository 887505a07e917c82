/*
 * Gson model of a car type with value equality on both fields, so it can be found in lists and
 * used as a map key.
 */
package core.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 车辆类型：显示名称与号牌种类。两个值都相同即为同一类型。
 */
public class CarType {

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("plate_type")
    private String plateType;

    public String getTypeName() {
        return typeName;
    }

    public String getPlateType() {
        return plateType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CarType)) {
            return false;
        }
        CarType other = (CarType) o;
        return same(typeName, other.typeName) && same(plateType, other.plateType);
    }

    @Override
    public int hashCode() {
        // The hash accepts nulls and matches equals: a null field counts as 0, so two types that
        // are equal always hash alike.
        int result = typeName == null ? 0 : typeName.hashCode();
        return 31 * result + (plateType == null ? 0 : plateType.hashCode());
    }

    private static boolean same(String a, String b) {
        // Two nulls count as the same; a null and a value do not.
        return a == null ? b == null : a.equals(b);
    }
}
