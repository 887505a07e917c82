/*
 * Holds the storage folder names as mutable fields of one shared INSTANCE. The private constructor
 * keeps INSTANCE the only one.
 */
package com.common.base.config.env;

/**
 * 应用在存储上的目录名：根目录下的应用目录、图片目录与照片目录。
 */
public class PathConfig {

    public static final PathConfig INSTANCE = new PathConfig();

    /** 应用目录 */
    public String appFolder = "zaltelin";

    /** 图片目录 */
    public String imageFolder = "image";

    /** 照片（裁剪结果）目录 */
    public String photoFolder = "photo";

    private PathConfig() {
    }
}
