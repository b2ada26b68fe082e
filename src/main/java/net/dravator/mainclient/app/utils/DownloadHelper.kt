/*
 * Downloads remote files into the app's Downloads or Pictures directory with RxDownload and
 * reports progress and results to a DownloadCallback. Each entry point derives a task name, a file
 * name and a directory from the URL, builds a Task from them, and checks task.file() first so that
 * an existing local copy skips the network. Otherwise the Task's download Flowable does the
 * transfer on the IO scheduler, and progress, errors and completion are delivered on the main
 * thread. savePicture uses the same path but reports through toasts and finishes by saving the
 * file to the gallery.
 */
package net.dravator.mainclient.app.utils

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.dravator.xinhuasdk.utils.HToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import net.dravator.mainclient.app.update.Http1_1Request
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task
import zlc.season.rxdownload4.utils.getFileNameFromUrl

/**
 * 文件下载工具
 * 封装 RxDownload 相关的下载逻辑
 *
 */
object DownloadHelper {

    /**
     * Implementers must provide onSuccess and onError, while onStart and onProgress default to
     * no-ops. Every call from this object happens on the main thread, and onSuccess here always
     * receives a non-null path.
     */
    interface DownloadCallback {
        fun onStart() {}
        fun onProgress(progress: Float, total: Long) {}
        fun onSuccess(localPath: String?)
        fun onError()
    }

    /**
     * 下载文件（带回调）
     * 如果文件已存在且传入了回调，直接回调本地路径
     *
     * @param context     Context
     * @param downloadUrl 文件下载链接
     * @param callback    下载回调，可为 null
     * @return Disposable，可用于取消下载。如果已直接回调本地路径，返回 null
     */
    @JvmStatic
    fun downloadFile(context: Context?, downloadUrl: String, callback: DownloadCallback?): Disposable? {
        // An empty URL returns null without calling any callback, so the caller cannot tell this
        // apart from the existing-file case.
        if (TextUtils.isEmpty(downloadUrl)) return null

        val realPath = resolveFileName(downloadUrl)!!
        val fileName = getFileName(downloadUrl)
        val path = getDownloadDir(context)
        // Each method builds the Task from the same three URL-derived values, so task.file()
        // points to the same local file in the existence check and in onSuccess.
        val task = Task(downloadUrl, realPath, fileName, path, "")
        val file = task.file()

        // The shortcut applies only when a callback is given; with a null callback the method goes
        // on to download.
        if (file.exists() && callback != null) {
            callback.onSuccess(file.path)
            return null
        }

        // The first subscribeOn decides where the download itself runs (IO). The later
        // subscribeOn(mainThread) decides where subscription happens, so onStart in doOnSubscribe
        // runs on the main thread.
        val flowable = task
                .download(request = Http1_1Request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { callback?.onStart() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

        // Progress is a fraction, not a percent: 512 of 2048 bytes gives 0.25. If totalSize is 0,
        // float division gives NaN or Infinity.
        return flowable.subscribe(
                { downloadStatus ->
                    callback?.onProgress(downloadStatus.downloadSize * 1.0f / downloadStatus.totalSize, downloadStatus.totalSize)
                },
                { callback?.onError() },
                { callback?.onSuccess(task.file().path) }
        )
    }

    /**
     * 获取或下载文件，返回本地文件路径（带回调）
     * 如果文件已存在，直接返回路径；否则开始下载并通过回调返回结果
     *
     * @param context  Context
     * @param videoUrl 文件下载链接
     * @param callback 下载回调，可为 null
     * @return 已下载完成的本地绝对路径，如果未下载完成则返回 null
     */
    @JvmOverloads
    fun getVideoPathOrDownload(
        context: Context?, videoUrl: String,
        callback: DownloadCallback? = null
    ): String? {
        if (TextUtils.isEmpty(videoUrl)) return null

        val realPath = resolveFileName(videoUrl)!!
        val fileName = getFileName(videoUrl)
        val path = getDownloadDir(context)
        val task = Task(videoUrl, realPath, fileName, path, "")
        val file = task.file()

        if (file.exists()) {
            return file.path
        }

        val flowable = task
                .download()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { callback?.onStart() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

        // The Disposable is not kept here, so this download cannot be cancelled through this
        // method.
        flowable.subscribe(
                { downloadStatus ->
                    callback?.onProgress(downloadStatus.downloadSize * 1.0f / downloadStatus.totalSize, downloadStatus.totalSize)
                },
                { callback?.onError() },
                { callback?.onSuccess(task.file().path) }
        )

        // Null means the download has only been started; the path arrives later through
        // callback.onSuccess.
        return null
    }

    /**
     * 下载视频文件（带回调）
     *
     * @param context  Context
     * @param videoUrl 文件下载链接
     * @param callback 下载回调，可为 null
     * @return Disposable，可用于取消下载。如果文件已存在，返回 null
     */
    @JvmOverloads
    fun downloadVideoWithCallback(
        context: Context?, videoUrl: String,
        callback: DownloadCallback? = null
    ): Disposable? {
        if (TextUtils.isEmpty(videoUrl)) return null

        val realPath = resolveFileName(videoUrl)!!
        val fileName = getFileName(videoUrl)
        val path = getDownloadDir(context)
        val task = Task(videoUrl, realPath, fileName, path, "")
        val file = task.file()

        // Unlike downloadFile, this method reports an existing file even when the callback is null
        // and never restarts the download.
        if (file.exists()) {
            callback?.onSuccess(file.path)
            return null
        }

        // This uses the default request, whereas downloadFile passes Http1_1Request.
        val flowable = task
                .download()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { callback?.onStart() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

        return flowable.subscribe(
                { downloadStatus ->
                    callback?.onProgress(downloadStatus.downloadSize * 1.0f / downloadStatus.totalSize, downloadStatus.totalSize)
                },
                { callback?.onError() },
                { callback?.onSuccess(task.file().path) }
        )
    }

    /**
     * 从链接中截取文件名（去掉锚点和查询参数）
     *
     * @param imgUrl 文件链接
     * @return 文件名
     */
    fun getFileName(imgUrl: String): String {
        var imgUrl = imgUrl
        val lastSplit = imgUrl.lastIndexOf('#')
        if (lastSplit > 0) {
            imgUrl = imgUrl.substring(0, lastSplit)
        }

        val splitIndex = imgUrl.lastIndexOf('?')
        if (splitIndex > 0) {
            imgUrl = imgUrl.substring(0, splitIndex)
        }
        // Without a '/', the whole trimmed string is the name, and an empty URL yields "".
        val index = imgUrl.lastIndexOf('/')
        if (index >= 0) {
            imgUrl = imgUrl.substring(index + 1)
        }
        return imgUrl
    }

    /**
     * 获取下载目录
     * 优先使用应用专属目录
     *
     * @param context Context
     * @return 下载目录路径
     */
    fun getDownloadDir(context: Context?): String {
        // The app-specific directory is used only on Android Q or later with a non-null context.
        // getExternalFilesDir returns null when external storage is unavailable, so the public
        // Downloads directory is the fallback.
        return if (SdkVersionUtils.isQ() && context != null) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
                    ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        }
    }

    /**
     * 解析任务名称，解析结果为空时从链接中截取文件名
     *
     * @param imgUrl 文件链接
     * @return 任务名称
     */
    fun resolveFileName(imgUrl: String): String? {
        // The result is never null: a null or empty value from getFileNameFromUrl is replaced by getFileName,
        // which always returns a String, so the callers' !! cannot throw.
        var realPath = getFileNameFromUrl(imgUrl)
        // A null result is also replaced, because TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(realPath)) {
            realPath = getFileName(imgUrl)
        }
        return realPath
    }

    /**
     * 获取图片保存目录
     * 优先使用应用专属目录
     *
     * @param context Context
     * @return 图片保存目录路径
     */
    fun getPictureDir(context: Context?): String {
        // Uses the same choice as getDownloadDir, applied to the Pictures directory.
        return if (SdkVersionUtils.isQ() && context != null) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path
                    ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        }
    }

    /**
     * 下载指定图片并保存到图库
     *
     * @param context Context
     * @param imgUrl  图片地址
     */
    fun savePicture(context: Context?, imgUrl: String) {
        if (TextUtils.isEmpty(imgUrl)) return
        val realPath = resolveFileName(imgUrl)!!
        val fileName = getFileName(imgUrl)
        val path = getPictureDir(context)
        val task = Task(imgUrl, realPath, fileName, path, "")
        val file = task.file()
        // An existing file counts as success without being saved to the gallery again.
        if (file.exists()) {
            HToast.show("保存成功")
            return
        }
        val download = task
                .download()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        // Progress is ignored, and only after completion is the file handed to
        // MediaFileUtils.saveToGallery, on the main thread.
        download.subscribe(
                Consumer { },
                Consumer { HToast.show("下载失败") },
                Action { MediaFileUtils.saveToGallery(context, task.file()) })
    }
}
