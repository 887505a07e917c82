package lib.core.data.api.charging;

/**
 * 充电站的数据入口；地图只创建它，请求走 ChargingStationService
 */
public class ChargingStationRepository {
}
