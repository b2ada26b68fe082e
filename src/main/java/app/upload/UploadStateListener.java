package app.upload;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

/**
 * Describe:文件上传状态监听
 **/

public interface UploadStateListener {
    /**
     * 开始上传
     */
    void onStart();

    /**
     * 暂停上传
     */
    void onPause();

    /**
     * 上传成功
     * @param ossResult 成功上传后结果
     */
    void onSuccess(OssResult ossResult);

    /**
     *  上传失败
     * @param ossResult 上传失败结果
     */
    void onFailure(OssResult ossResult);
}
