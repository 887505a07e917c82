/*
 * Returns whatever AppSession.getInstance() returns, with no state or logic of its own.
 */
package base.module.core.city.data;

import common.biz.core.session.city.AppSession;

/** The city session under the name the month card hub asks it by. */
public class CityDataManager {
    public static AppSession getInstance() {
        return AppSession.getInstance();
    }
}
