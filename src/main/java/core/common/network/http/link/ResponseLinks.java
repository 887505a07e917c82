package core.common.network.http.link;

import core.service.network.http.error.ErrorMessages;

/**
 * 列表响应的下一页地址，即 ErrorMessages 的同名方法
 */
public class ResponseLinks extends ErrorMessages {
}
