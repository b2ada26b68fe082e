// Stand-in for RxDownload4 (zlc.season.rxdownload4, JitPack only): Task.download() streams the
// URL into savePath/saveName (through a ".download" file renamed at the end), emitting Progress
// as bytes arrive; Task.file() is where the finished file lives.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import zlc.season.rxdownload4.request.Request
import zlc.season.rxdownload4.request.RequestImpl
import zlc.season.rxdownload4.task.Task
import java.io.File
import java.io.IOException

/**
 * Streams each URL in one pass from byte zero into a ".download" file, renamed when finished;
 * unlike RxDownload4, which offers multi-threaded resumable downloads, this stub never resumes,
 * and cancelling deletes the partial file.
 */
fun Task.file(): File = File(savePath, saveName)

fun Task.download(
    header: Map<String, String> = emptyMap(),
    request: Request = RequestImpl
): Flowable<Progress> {
    return request.get(url, header).flatMap { response ->
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            Flowable.error<Progress>(IOException("download failed: HTTP " + response.code()))
        } else {
            Flowable.create<Progress>({ emitter ->
                val target = file()
                target.parentFile?.mkdirs()
                val tmp = File(target.path + ".download")
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    tmp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (!emitter.isCancelled) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            emitter.onNext(Progress(done, total))
                        }
                    }
                }
                if (emitter.isCancelled) {
                    tmp.delete()
                } else {
                    if (!tmp.renameTo(target)) {
                        tmp.copyTo(target, true)
                        tmp.delete()
                    }
                    emitter.onComplete()
                }
            }, BackpressureStrategy.LATEST)
        }
    }
}
