/*
 * Holds the server address and path for user-info requests, created lazily once per process. The
 * address comes from AppConfig and gets a trailing slash, and the path starts as the default.
 * UserInfoApi joins the two.
 */
package lib.common.account.data.config;

import core.sdk.auth.model.config.AppConfig;

/**
 * 配置中心下发的账户相关配置：用户资料所在的服务器地址与路径。
 * 未下发时使用应用服务器地址与默认路径。
 */
public class ApolloConfig {

    /** 默认的用户资料路径 */
    public static final String DEFAULT_USER_INFO_PATH = "user/info";

    private static ApolloConfig instance;

    /** 用户资料服务器地址，以 "/" 结尾 */
    public String serverUrl;

    /** 用户资料路径 */
    public String userInfoPath = DEFAULT_USER_INFO_PATH;

    private ApolloConfig() {
    }

    public static synchronized ApolloConfig getInstance() {
        // Creation happens only once, so the address is fixed at whatever AppConfig held on the
        // first call.
        if (instance == null) {
            instance = new ApolloConfig();
            String url = AppConfig.getInstance().getServerUrl();
            // The slash keeps a joined URL correct: an address ending in "api" plus "user/info"
            // yields "api/user/info". A null address stays null.
            if (url != null && !url.endsWith("/")) {
                url = url + "/";
            }
            instance.serverUrl = url;
        }
        return instance;
    }
}
