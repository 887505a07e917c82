/*
 * Codes of the home page's service menu entries.
 */
package lib.common.base.constant.service;

/**
 * 首页服务菜单的编码。菜单项编码以服务编码开头即表示支持该服务。
 */
public class ServiceCodes {

    /**
     * Each code is a prefix; a menu code that starts with one of them means that service is
     * supported.
     */
    public static class Codes {
        /** 车辆年检 */
        public static final String CAR_INSPECT = "car_inspect";
        /** 门店保养 */
        public static final String STORE_MAINTAIN = "store_maintain";
    }
}
