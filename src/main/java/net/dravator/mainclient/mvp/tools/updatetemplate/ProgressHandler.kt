package net.dravator.mainclient.mvp.tools.updatetemplate

import com.vector.update_app.b
import download.ProgressInfo

internal class ProgressHandler constructor(private val callback: b.b?) :
    (ProgressInfo) -> Unit {
    override fun invoke(progressInfo: ProgressInfo) {
        updateProgress(progressInfo)
    }

    private fun updateProgress(progress: ProgressInfo) {
        callback?.a(
            progress.getDownloadSize() * 1f / progress.getTotalSize(),
            progress.getTotalSize()
        )
    }
}
