package project.common.network.page;

import core.service.network.http.error.ErrorMessages;

/**
 * 列表响应的翻页游标，即 ErrorMessages 的同名方法
 */
public class PageUtils extends ErrorMessages {
}
