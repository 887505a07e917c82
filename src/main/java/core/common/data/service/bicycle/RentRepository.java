package core.common.data.service.bicycle;

/**
 * 租用记录的数据入口；记录页只创建它，请求走 RentApi
 */
public class RentRepository {
}
