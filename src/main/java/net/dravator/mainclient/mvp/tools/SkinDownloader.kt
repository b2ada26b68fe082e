/*
 * Downloads a skin archive, unzips it into one of two alternating folders and records the result
 * in the app cache. downloadSkin asks TemplateUpdater to fetch the zip into the skin directory.
 * Its callback first clears stale files, then unzips the downloaded file. A successful unzip
 * stores the new version and folder path and notifies FinishCallback, while a failed unzip clears
 * the stored skin. getSkinFileName reads the stored address, so it must be read before that
 * address is overwritten.
 */
package net.dravator.mainclient.mvp.tools

import android.os.Environment
import android.text.TextUtils
import app.zip.ZipUtils
import com.blankj.utilcode.util.FileUtils
import com.vector.update_app.HttpManager.FileCallback
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import net.dravator.mainclient.app.AppCacheUtils
import net.dravator.mainclient.app.MainApplication
import net.dravator.mainclient.app.update.download
import net.dravator.mainclient.mvp.tools.updatetemplate.TemplateUpdater

object SkinDownloader {

    @JvmStatic
    fun downloadSkin(
            skinFileVersion: Int,
            skinFileDownloadUrl: String,
            callback: FinishCallback
    ) {
        val skinDir = getSkinPath()
        val skinFileName = getSkinFileName()
        // The folder name comes from getSkinFileName. For example, if the current skin lives in
        // skin_1, the new one goes to skin_2 and the zip is named skin_2.zip, so the active skin
        // is not overwritten during the download.
        val zipFileName = getSkinFileName() + ".zip"
        TemplateUpdater.downloadTemplate(skinFileDownloadUrl, skinDir, zipFileName, object : FileCallback {
            override fun onBefore() {
                // Removes leftovers of an earlier attempt under the same names before the new file
                // is written.
                FileUtils.delete(skinDir + File.separator + zipFileName)
                FileUtils.delete(skinDir + File.separator + getSkinFileName())
            }

            override fun onProgress(f: Float, l: Long) {
                //TODO 下载进度回调
                "progress=$f"
            }

            override fun onError(error: String) {
                //下载失败
            }

            override fun onDownloadInProgress() {
            }

            override fun onResponse(file: File) {
                // 下载成功
                val listener = object : ZipUtils.UnzipCallback {
                    override fun onSuccess() {
                        // The archive is no longer needed once it has been extracted.
                        FileUtils.delete(skinDir + File.separator + zipFileName)
                        val skinFile = skinDir + File.separator + skinFileName

                        // Recording the new folder makes the next download alternate back to the
                        // other name.
                        AppCacheUtils.setLocalSkinVersion(skinFileVersion)
                        AppCacheUtils.setLocalSkinAddress(skinFile)
                        callback.onFinish(skinFile)
                    }

                    override fun onError(msg: String) {
                        FileUtils.delete(skinDir + File.separator + zipFileName)
                        // Clearing the stored address makes getSkinFileName fall back to skin_1 on
                        // its next call.
                        AppCacheUtils.setLocalSkinAddress("")
                        AppCacheUtils.setLocalSkinVersion(-1)
                    }

                    override fun onProgress(progress: Int) {

                    }

                }
                ZipUtils.unzipWithProgress(file.absolutePath, skinDir + File.separator + skinFileName, listener)
            }
        })
    }

    /**
     * Returns the folder that the current skin is not in: skin_2 when the stored address contains
     * skin_1, and skin_1 otherwise, including when nothing is stored or neither name appears.
     */
    private fun getSkinFileName(): String {
        var skinFileName = "skin_1"
        if (!TextUtils.isEmpty(AppCacheUtils.getLocalSkinAddress())) {
            if (AppCacheUtils.getLocalSkinAddress().contains("skin_1")) {
                skinFileName = "skin_2"
            } else if (AppCacheUtils.getLocalSkinAddress().contains("skin_2")) {
                skinFileName = "skin_1"
            }
        }
        return skinFileName
    }

    fun download(url: String, path: String, fileName: String, callback: FileCallback?) {
        // onBefore runs on the caller's thread before the download starts; every later callback
        // runs on io threads.
        callback?.onBefore()
        url.download(fileName = fileName, path = path)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    callback?.onError(it.message ?: "下载失败")
                }, onComplete = {
                    callback?.onResponse(File(path + File.separator + fileName))
                }, onNext = {
                    callback?.onProgress(it.getDownloadSize() * 1.0f / it.getTotalSize(), it.getTotalSize())
                })
    }

    @JvmStatic
    fun getSkinPath(): String {
        // getExternalFilesDir can return null when shared storage is unavailable, in which case
        // the !! throws.
        val dir = MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        return dir!!.absolutePath + File.separator + "skin"
    }
}
