package net.dravator.mainclient.app.update

import download.ProgressInfo
import io.reactivex.Flowable
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.task.Task

/**
 * Downloads this URL into path/fileName over HTTP/1.1 (Http1_1Request), emitting the progress as
 * bytes arrive and completing once the file is in place. Nothing starts before subscription.
 */
fun String.download(fileName: String, path: String): Flowable<ProgressInfo> {
    return Task(this, saveName = fileName, savePath = path)
            .download(request = Http1_1Request)
            .map { ProgressInfo(it.downloadSize, it.totalSize) }
}
