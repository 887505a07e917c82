/*
 * Business codes carried in API responses; each constant holds its number in code.
 */
package core.common.api.model.response;

/**
 * 接口返回的业务状态码
 */
public enum ResultCode {
    /** 成功 */
    SUCCESS_CODE(0),
    /** 该车牌已有其他用户发起认证 */
    CAR_REPEAT_AUTH(53001),
    /** 行驶证信息与车主信息不符 */
    CAR_LICENSE_MISMATCH(53002);

    /**
     * Compare a response's code with this value; for example, 53001 matches CAR_REPEAT_AUTH.
     */
    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
