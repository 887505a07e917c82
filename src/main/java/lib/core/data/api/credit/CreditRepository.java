package lib.core.data.api.credit;

/**
 * 信用分明细页持有的仓库；请求都经 CreditService 发出
 */
public class CreditRepository {
}
