/*
 * Keeps two zipped templates and an OAID certificate in step with the app config cached by
 * AppCacheUtils. Each check takes the config entry for a fixed client version. It downloads only
 * when the server version differs from the stored one or the stored path is not a valid file.
 * downloadTemplate streams the file on RxJava io threads to a FileCallback. Templates are then
 * unzipped into whichever of two directory names is not in use, and the stored address decides
 * that name.
 */
package net.dravator.mainclient.mvp.tools.updatetemplate

import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.vector.update_app.HttpManager
import download.ProgressInfo
import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.dravator.mainclient.app.AppCacheUtils
import net.dravator.mainclient.app.MainApplication
import net.dravator.mainclient.app.update.download
import net.dravator.mainclient.mvp.model.entity.user.TemplateInfoEntity
import app.zip.ZipUtils

object TemplateUpdater {
    // 只取与当前客户端版本匹配的模板
    fun findTemplateForClientVersion(templateList: List<TemplateInfoEntity>): TemplateInfoEntity? =
        if (templateList.isEmpty()) {
            null
        } else {
            templateList.firstOrNull { clientType ->
                clientType.clientVersion == "11.0.7"
            }
        }

    /**
     * Template zips and folders live here; the !! throws if the app-specific external directory is
     * unavailable.
     */
    fun getDownloadDir(): String =
        MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath

    @JvmStatic
    fun updateOaidCertificate(callback: TemplateUpdateListener) {
        // Every early return leaves stored state alone and never calls the listener.
        val appConfig =
            AppCacheUtils.getAppConfig(MainApplication.getInstance()) ?: return
        if (appConfig.appSdkConfig == null) return
        val newAddress = appConfig.appSdkConfig.oaidCertificate
        if (TextUtils.isEmpty(newAddress)) return
        val newOaidVersion = appConfig.appSdkConfig.oaidVersion
        val lastVersion = AppCacheUtils.getLastVppVersionCode()
        //判断地址
        val localAddress = AppCacheUtils.getOaidCertificatePath()
        val fileVaild: Boolean = AppCacheUtils.isFileValid(localAddress)
        // Downloads when the config version is greater than getLastVppVersionCode, e.g. 3 against
        // 2, or when the stored certificate path is not a valid file.
        if (newOaidVersion > lastVersion || !fileVaild) {
            val external: File = MainApplication.getInstance().getExternalFilesDir("pem")!!
            val downloadPath = external.absolutePath
            if (TextUtils.isEmpty(newAddress)) return
            // Only addresses ending in "pem" are fetched; the check is case-sensitive.
            if (!newAddress.endsWith("pem")) return
            val fileName: String = AppCacheUtils.getOaidCertificateName() + ".pem"
            downloadTemplate(
                newAddress,
                downloadPath,
                fileName,
                object : HttpManager.FileCallback {
                    // Failure clears the stored path and sets version 0, so the certificate counts
                    // as missing; the listener is not told.
                    override fun onError(error: String) {
                        FileUtils.delete("$downloadPath${File.separator}$fileName")
                        AppCacheUtils.setOaidCertificatePath("")
                        AppCacheUtils.setOaidCertificateVersion(0)
                    }

                    // The version is stored before the path, and the listener is notified only
                    // after both.
                    override fun onResponse(file: File) {
                        AppCacheUtils.setOaidCertificateVersion(newOaidVersion)
                        AppCacheUtils.setOaidCertificatePath("$downloadPath${File.separator}$fileName")
                        callback.onUpdate()
                    }

                    override fun onProgress(progress: Float, total: Long) {
                        "progress=$progress"
                    }

                    // Runs synchronously inside downloadTemplate before the request starts. It
                    // deletes both the target and the previously stored certificate, so the old
                    // one is gone even if this download fails.
                    override fun onBefore() {
                        FileUtils.delete("$downloadPath${File.separator}$fileName")
                        FileUtils.delete(localAddress)
                    }

                    override fun onDownloadInProgress() {
                    }
                })
        }
    }

    @JvmStatic
    fun checkNewsDetailTemplate() {
        val appConfig = AppCacheUtils.getAppConfig(MainApplication.getInstance())
            ?: return
        val clientVersions = appConfig.androidClientTypes ?: return
        val templateInfo = findTemplateForClientVersion(clientVersions) ?: return
        val newVersion = templateInfo.templateVersion
        // Any difference counts, not only a higher value: stored "5" with server "4" still
        // triggers a download, while an empty server version never does by itself.
        val newVersionExeced = !TextUtils.isEmpty(newVersion) &&
                (newVersion != AppCacheUtils.getLocalNewsDetailTemplateVersion())
        val fileExisted =
            AppCacheUtils.isFileValid(AppCacheUtils.getLocalNewsDetailTemplateAddress())
        if (newVersionExeced || !fileExisted) {
            val newAddress = templateInfo.templatePath
            if (TextUtils.isEmpty(newAddress)) return
            if (!newAddress.endsWith("zip")) return
            val dirPath: String = getDownloadDir()
            // If the stored address contains vh512static_1, the zip is vh512static_2.zip and
            // extraction goes to vh512static_2, leaving the folder in use untouched.
            val fullName = "${getNewsDetailTemplateName()}.zip"
            val callback: HttpManager.FileCallback = object : HttpManager.FileCallback {
                // Download failures are ignored, so the stored version and address stay as they
                // were.
                override fun onError(error: String) {}
                override fun onResponse(file: File) {
                    // file.parent is dirPath, so the folder lands beside the zip;
                    // NewsDetailUnzipCallback then deletes the zip and records the new state.
                    ZipUtils.unzipRenamed(
                        file.absolutePath,
                        file.parent,
                        getNewsDetailTemplateName(),
                        NewsDetailUnzipCallback(dirPath, fullName, newVersion)
                    )
                }

                override fun onProgress(progress: Float, total: Long) {
                    "onProgress: progress=$progress"
                }

                // Clears the inactive slot's zip and folder before downloading; the active folder
                // has the other name and is kept.
                override fun onBefore() {
                    FileUtils.delete("$dirPath${File.separator}$fullName")
                    FileUtils.delete("$dirPath${File.separator}${getNewsDetailTemplateName()}")
                }

                override fun onDownloadInProgress() {}
            }
            // A fresh IO scope per call waits 8 seconds before starting; nothing cancels it, so
            // repeated calls within that window each schedule a download.
            CoroutineScope(Dispatchers.IO).launch {
                delay(8 * 1000L)
                downloadTemplate(newAddress, dirPath, fullName, callback)
            }
        }
    }

    @JvmStatic
    fun checkProofTemplate(callback: TemplateUpdateCallback) {
        val appConfig =
            AppCacheUtils.getAppConfig(MainApplication.getInstance()) ?: return
        val clientVersionList =
            appConfig.androidProvinceTemplates ?: return
        val templateInfo = findTemplateForClientVersion(clientVersionList) ?: return
        val newVersion = templateInfo.templateVersion
        val newVersionExeced = !TextUtils.isEmpty(newVersion) &&
                (newVersion != AppCacheUtils.getLocalProofTemplateVersion())
        val fileExisted =
            AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress())
        if (newVersionExeced || !fileExisted) {
            val newAddress = templateInfo.templatePath
            if (TextUtils.isEmpty(newAddress)) return
            if (!newAddress.endsWith("zip")) return
            val dirPath: String = getDownloadDir()
            val fullName: String = getProofTemplateName() + ".zip"
            val downloadCallback: HttpManager.FileCallback = object : HttpManager.FileCallback {
                // Errors are dropped and callback is not invoked.
                override fun onError(error: String) {}
                override fun onResponse(file: File) {
                    ZipUtils.unzipRenamed(
                        file.absolutePath,
                        file.parent,
                        getProofTemplateName(),
                        ProofUnzipCallback(dirPath, fullName, newVersion, callback)
                    )
                }

                override fun onProgress(progress: Float, total: Long) {
                    "progress=$progress"
                }

                override fun onBefore() {
                    FileUtils.delete("$dirPath${File.separator}$fullName")
                    FileUtils.delete("$dirPath${File.separator}${getProofTemplateName()}")
                }

                override fun onDownloadInProgress() {}
            }
            CoroutineScope(Dispatchers.IO).launch {
                delay(8 * 1000L)
                downloadTemplate(newAddress, dirPath, fullName, downloadCallback)
            }
        }
    }

    fun resetNewsDetailTemplate() {
        // An empty address makes getNewsDetailTemplateName return vh512static_1 next time.
        AppCacheUtils.setLocalNewsDetailTemplateAddress("")
        AppCacheUtils.setLocalNewsDetailTemplateVersion("0")
    }

    fun resetProofTemplate() {
        // Same reset for the proof template, so the next name is proof_1.
        AppCacheUtils.setLocalProofTemplateAddress("")
        AppCacheUtils.setLocalProofTemplateVersion("0")
    }

    fun downloadTemplate(
        url: String, dirPath: String, name: String,
        callback: HttpManager.FileCallback?
    ) {
        // onBefore runs on the caller's thread before the request is built, so its deletions
        // finish before the download begins.
        callback?.onBefore()
        val flowable: Flowable<ProgressInfo> =
            url.download(name, dirPath)
        // subscribeBy takes onError, onComplete and onNext in that order, mapping the handlers to
        // failure, finish and progress; all run on io threads and the returned Disposable is not
        // kept.
        flowable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                ErrorHandler(callback),
                CompletionHandler(callback, dirPath, name),
                ProgressHandler(callback)
            )
    }

    // 在两个目录名之间交替，避免覆盖正在使用的模板
    fun getNewsDetailTemplateName(): String {
        // An address containing vh512static_1 yields vh512static_2 and one containing
        // vh512static_2 yields vh512static_1. An empty address or one with neither yields
        // vh512static_1. The _1 test runs first, so an address containing both gives _2.
        if (!TextUtils.isEmpty(AppCacheUtils.getLocalNewsDetailTemplateAddress())) {
            if (AppCacheUtils.getLocalNewsDetailTemplateAddress().contains("vh512static_1")) {
                return "vh512static_2"
            } else if (AppCacheUtils.getLocalNewsDetailTemplateAddress().contains("vh512static_2")) {
                return "vh512static_1"
            }
        }
        return "vh512static_1"
    }

    // 在两个目录名之间交替，避免覆盖正在使用的模板
    fun getProofTemplateName(): String {
        // Same alternation for proof_1 and proof_2, defaulting to proof_1.
        if (!TextUtils.isEmpty(AppCacheUtils.getLocalProofTemplateAddress())) {
            if (AppCacheUtils.getLocalProofTemplateAddress().contains("proof_1")) {
                return "proof_2"
            } else if (AppCacheUtils.getLocalProofTemplateAddress().contains("proof_2")) {
                return "proof_1"
            }
        }
        return "proof_1"
    }
}
