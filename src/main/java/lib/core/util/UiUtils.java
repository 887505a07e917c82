package lib.core.util;

import core.app.util.AppUtils;

/**
 * 话题页的界面工具：尺寸换算与进度框，即 AppUtils 的同名方法
 */
public class UiUtils extends AppUtils {
}
