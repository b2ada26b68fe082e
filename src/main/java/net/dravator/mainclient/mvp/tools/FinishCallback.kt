/*
 * Callback that receives the filesystem path of a finished skin.
 */
package net.dravator.mainclient.mvp.tools

interface FinishCallback {
    fun onFinish(path: String)
}
