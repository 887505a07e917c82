/*
 * Plain holder of one vehicle licence reading; every field is a public string that starts as null.
 */
package core.common.api.service.license;

/**
 * 行驶证识别结果：号牌号码、所有人、住址与注册日期（yyyyMMdd）
 */
public class CarLicenseInfo {

    public String plateNumber;

    public String owner;

    public String address;

    public String registerDate;
}
