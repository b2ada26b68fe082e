/*
 * Listens for the proof template's unzip result, in the same way as the news detail listener.
 * Success deletes the zip, stores the version and the extracted folder, then notifies the update
 * callback. Failure deletes the zip and resets the address to empty and the version to "0".
 */
package net.dravator.mainclient.mvp.tools.updatetemplate

import com.blankj.utilcode.util.FileUtils
import java.io.File
import net.dravator.mainclient.app.AppCacheUtils
import app.zip.ZipUtils

internal class ProofUnzipCallback constructor(
    private val path: String, private val fileName: String,
    private val version: String?, private val callback: TemplateUpdateCallback
) :
    ZipUtils.UnzipCallback {
    override fun onSuccess() { //解压成功
        //删除Downloads文件夹内的压缩文件
        FileUtils.delete("$path${File.separator}$fileName")
        AppCacheUtils.setLocalProofTemplateVersion(version)
        AppCacheUtils.setLocalProofTemplateAddress(
            "$path${File.separator}${TemplateUpdater.getProofTemplateName()}"
        )
        // The update callback fires only here, after both values are stored; the error path never
        // calls it.
        callback.onUpdate()
    }

    override fun onError(msg: String) { //解压失败
        FileUtils.delete("$path${File.separator}$fileName")
        AppCacheUtils.setLocalProofTemplateAddress("")
        AppCacheUtils.setLocalProofTemplateVersion("0")
    }

    override fun onProgress(progress: Int) {}
}
