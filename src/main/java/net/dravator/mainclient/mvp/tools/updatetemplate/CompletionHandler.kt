package net.dravator.mainclient.mvp.tools.updatetemplate

import com.vector.update_app.b
import java.io.File

internal class CompletionHandler constructor(
    private val callback: b.b?, private val path: String, private val fileName: String
) : () -> Unit {
    override fun invoke() {
        callback?.c(File("$path${File.separator}$fileName"))
    }
}
