package shared.core.api.service.feedback;

/**
 * 投诉/反馈列表页持有的仓库；请求都经 AdviceService 发出
 */
public class AdviceRepository {
}
