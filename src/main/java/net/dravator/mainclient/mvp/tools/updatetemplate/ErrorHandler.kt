/*
 * Prints a failed download's stack trace and reports its message, or a fixed fallback when null,
 * to the callback.
 */
package net.dravator.mainclient.mvp.tools.updatetemplate

import com.vector.update_app.HttpManager

internal class ErrorHandler constructor(private val callback: HttpManager.FileCallback?) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        callback?.onError(throwable.message ?: "下载失败")
    }
}
