package app.upload;

/**
 * Describe:上传控制器
 *
 **/

public interface UploadController<T extends UploadTask2> {
    /**
     * 开始上传任务默认为异步上传
     * @param t 上传任务
     */
    void upload(T t);

    /**
     * 暂停任务
     */
    void pause();

    /**
     * 设置上传进度监听
     * @param listener 上传进度监听器
     */
    void setUploadProgressListener(UploadProgressListener listener);


    /**
     * Receives the start, pause, success and failure events for uploads run by this controller.
     */
    void setUploadStateListener(UploadStateListener listener);

}
