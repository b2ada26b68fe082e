/*
 * Runs when a download completes and passes the callback the File built from path, the separator
 * and fileName.
 */
package net.dravator.mainclient.mvp.tools.updatetemplate

import com.vector.update_app.HttpManager
import java.io.File

internal class CompletionHandler constructor(
    private val callback: HttpManager.FileCallback?, private val path: String, private val fileName: String
) : () -> Unit {
    override fun invoke() {
        callback?.onResponse(File("$path${File.separator}$fileName"))
    }
}
