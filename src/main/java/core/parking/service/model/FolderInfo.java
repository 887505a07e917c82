package core.parking.service.model;

/**
 * 相册文件夹：封面图片与名称
 */
public class FolderInfo {

    /** 封面（文件夹里的第一张图片），空文件夹为 null */
    public String coverPath;

    /** 文件夹名称 */
    public String name;
}
