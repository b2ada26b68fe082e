package app.upload;

/**
 * Describe:上传任务
 **/

public abstract class UploadTask2 {
    /**
     * 获取oss上传返回数据
     * @return 文件上传成功后网络地址
     */
    public abstract String getUploadNetUrl();

    /**
     * 获取文件本地地址
     * @return 文件本地地址
     */
    public abstract String getUploadLocalUrl();


    /**
     * Identifier of this upload task; subclasses decide its format.
     */
    public  abstract  String getTaskId();

}
