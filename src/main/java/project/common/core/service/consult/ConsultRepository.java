package project.common.core.service.consult;

/**
 * 我的咨询页持有的仓库；请求都经 ConsultService 发出
 */
public class ConsultRepository {
}
