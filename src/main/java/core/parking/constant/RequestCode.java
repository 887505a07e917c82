package core.parking.constant;

/**
 * startActivityForResult 的请求码，序号即请求码。
 */
public enum RequestCode {
    /** 0: 未使用 */
    NONE,
    /** 1: 从相册选择图片 */
    PICK_PHOTO,
    /** 2: 拍照 */
    TAKE_PHOTO,
    /** 3: 裁剪图片 */
    CUT_PHOTO,
    /** 4: 拍摄身份证 */
    ID_CARD_CAMERA,
    /** 5: 拍摄行驶证 */
    VEHICLE_LICENSE_CAMERA
}
