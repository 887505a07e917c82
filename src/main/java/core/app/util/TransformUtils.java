package core.app.util;

/**
 * 积分页的网络与进度框工具，即 AppUtils 的同名方法
 */
public class TransformUtils extends AppUtils {
}
