/*
 * Holds one shared settings object. Its city code and certification flag are copied again from the
 * session's city config on every getInstance call, so a reference kept earlier also sees the later
 * values.
 */
package core.common.data.config.global;

import common.biz.core.model.CityConfig;
import common.biz.core.session.city.AppSession;

/**
 * The settings of the current city as the self-pay screens read them: its code and whether car
 * certification is offered.
 */
public class Global {

    public static class AppConfig {
        public String city;
        public boolean authEnabled;
    }

    private static final Global INSTANCE = new Global();

    public final AppConfig appConfig = new AppConfig();

    public static Global getInstance() {
        CityConfig city = AppSession.getInstance().config;
        INSTANCE.appConfig.city = city.cityCode;
        INSTANCE.appConfig.authEnabled = city.carIdentityEnabled;
        return INSTANCE;
    }
}
