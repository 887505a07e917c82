package core.common.base.api.integral;

/**
 * 积分页持有的数据入口；请求都经 IntegralService 发出
 */
public class IntegralPresenter {
}
