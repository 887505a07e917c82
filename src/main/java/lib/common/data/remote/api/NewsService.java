package lib.common.data.remote.api;

/**
 * 资讯服务：列表页持有它，请求都经 NewsApi 发出
 */
public class NewsService {
}
