package app.common.base.net.bicycle;

/**
 * 单车数据入口；单车地图只创建它，请求走 BicycleApi
 */
public class BicycleModel {
}
