/*
 * Adds an isNotEmpty overload for collections to the shared helpers, delegating to the inherited
 * isNotEmptyList.
 */
package app.common.base.util;

import java.util.Collection;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with a list check.
 */
public class CommonUtil extends core.payment.common.support.util.CommonUtils {

    public static boolean isNotEmpty(Collection<?> items) {
        return isNotEmptyList(items);
    }
}
