package shared.core.net.response.parser;

import core.service.network.http.error.ErrorMessages;

/**
 * 列表响应的翻页游标与错误文字，即 ErrorMessages 的同名方法
 */
public class ResponseParser extends ErrorMessages {
}
