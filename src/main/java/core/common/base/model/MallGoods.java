/*
 * Gson model of one points-mall item; points and stock are ints and are 0 when their keys are
 * absent.
 */
package core.common.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * 积分商城的一件商品：名称、所需积分、库存
 */
public class MallGoods {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("points")
    public int points;
    @SerializedName("stock")
    public int stock;
}
