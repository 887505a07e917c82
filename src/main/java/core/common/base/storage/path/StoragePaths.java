/*
 * Single shared holder of folder names. The app and image folders are copied from
 * PathConfig.INSTANCE when instance is built, so later reassignments there are not seen here; the
 * module folder is fixed.
 */
package core.common.base.storage.path;

import com.common.base.config.env.PathConfig;

/**
 * 模块在存储上的目录名。应用目录与图片目录和 PathConfig 是同一组值。
 */
public class StoragePaths {

    public static final StoragePaths instance = new StoragePaths();

    /** 应用目录 */
    public String appFolder = PathConfig.INSTANCE.appFolder;

    /** 模块目录 */
    public String moduleFolder = "parking";

    /** 图片目录 */
    public String imageFolder = PathConfig.INSTANCE.imageFolder;

    private StoragePaths() {
    }
}
