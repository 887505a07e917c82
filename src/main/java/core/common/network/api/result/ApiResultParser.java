/*
 * Subclasses ErrorMessages so that its static helpers can be reached through this name;
 * parseNextCursor only forwards to the inherited getNextCursor.
 */
package core.common.network.api.result;

import core.service.network.http.error.ErrorMessages;

/**
 * 列表响应的下一页游标与错误文字，即 ErrorMessages 的方法
 */
public class ApiResultParser extends ErrorMessages {

    public static String parseNextCursor(retrofit2.Response<?> response) {
        return getNextCursor(response);
    }
}
