package shared.core.api.service.charging;

/**
 * 充电订单的数据入口；订单列表页只创建它，请求走 ChargingService
 */
public class ChargingRepository {
}
