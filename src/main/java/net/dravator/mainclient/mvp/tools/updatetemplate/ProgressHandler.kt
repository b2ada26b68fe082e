/*
 * Forwards each download ProgressInfo to the callback as a completed fraction plus the total size.
 */
package net.dravator.mainclient.mvp.tools.updatetemplate

import com.vector.update_app.HttpManager
import download.ProgressInfo

internal class ProgressHandler constructor(private val callback: HttpManager.FileCallback?) :
    (ProgressInfo) -> Unit {
    override fun invoke(progressInfo: ProgressInfo) {
        updateProgress(progressInfo)
    }

    private fun updateProgress(progress: ProgressInfo) {
        // Download size over total size as a Float, e.g. 250 of 1000 bytes gives 0.25.
        callback?.onProgress(
            progress.getDownloadSize() * 1f / progress.getTotalSize(),
            progress.getTotalSize()
        )
    }
}
