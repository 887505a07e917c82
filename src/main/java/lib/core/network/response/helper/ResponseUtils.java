package lib.core.network.response.helper;

import core.service.network.http.error.ErrorMessages;

/**
 * 列表响应的翻页游标，即 ErrorMessages 的同名方法
 */
public class ResponseUtils extends ErrorMessages {
}
