package com.lorbelix.lubankt

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Image compression: load one picture (file path or content Uri), set how to compress it, observe
 * the result, launch. The work runs on a background thread; the observer is called on the main
 * thread, and not at all once the activity is destroyed.
 */
class Luban private constructor(private val owner: FragmentActivity) {

    companion object {
        @JvmStatic
        fun with(context: FragmentActivity): Luban = Luban(context)
    }

    fun load(uri: Uri): Builder = Builder(owner) {
        owner.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
    }

    fun load(path: String): Builder = Builder(owner) { FileInputStream(path) }
}

/** Callbacks of one compression: onStart, then onSuccess or onError, then onCompletion. */
class CompressResult {
    internal var start: () -> Unit = {}
    internal var success: (File) -> Unit = {}
    internal var completion: () -> Unit = {}
    internal var error: (Throwable, Any?) -> Unit = { _, _ -> }

    fun onStart(block: () -> Unit) {
        start = block
    }

    fun onSuccess(block: (File) -> Unit) {
        success = block
    }

    fun onCompletion(block: () -> Unit) {
        completion = block
    }

    fun onError(block: (Throwable, Any?) -> Unit) {
        error = block
    }
}

class Builder internal constructor(
        private val owner: FragmentActivity,
        private val open: () -> InputStream
) {
    private var useConcurrent = true
    private var downSample = true
    private var compressFormat: CompressFormat? = null
    private var ignoreSize = 100 * 1024L
    private var bestQuality = 80
    private val result = CompressResult()

    /** Only matters when several pictures are compressed; one picture runs on one thread. */
    fun concurrent(useConcurrent: Boolean): Builder {
        this.useConcurrent = useConcurrent
        return this
    }

    /** true: shrink by power-of-two sampling while decoding; false: decode whole, then scale. */
    fun useDownSample(downSample: Boolean): Builder {
        this.downSample = downSample
        return this
    }

    /** Output format; without one, PNG sources stay PNG and the rest become JPEG. */
    fun format(format: CompressFormat): Builder {
        compressFormat = format
        return this
    }

    /** Pictures of at most this many bytes are copied as they are. */
    fun ignoreBy(size: Long): Builder {
        ignoreSize = size
        return this
    }

    fun quality(quality: Int): Builder {
        bestQuality = quality.coerceIn(1, 100)
        return this
    }

    fun compressObserver(block: CompressResult.() -> Unit): Builder {
        result.block()
        return this
    }

    fun launch() {
        val main = Handler(Looper.getMainLooper())
        val post: (() -> Unit) -> Unit = { action ->
            main.post {
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) action()
            }
        }
        post { result.start() }
        Thread({
            try {
                val file = compress()
                post { result.success(file) }
            } catch (e: Throwable) {
                post { result.error(e, null) }
            }
            post { result.completion() }
        }, "Luban").start()
    }

    private fun compress(): File {
        val bytes = open().use { it.readBytes() }
        val dir = File(owner.cacheDir, "luban_disk_cache")
        if (!dir.exists() && !dir.mkdirs()) throw IOException("cannot create $dir")
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val isPng = bounds.outMimeType == "image/png"
        val format = compressFormat ?: if (isPng) CompressFormat.PNG else CompressFormat.JPEG
        val suffix = if (format == CompressFormat.PNG) "png" else if (format == CompressFormat.JPEG) "jpg" else "webp"
        val out = File(dir, "${System.nanoTime()}.$suffix")
        if (bytes.size <= ignoreSize || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            FileOutputStream(out).use { it.write(bytes) }
            return out
        }
        val bitmap = decode(bytes, bounds.outWidth, bounds.outHeight)
                ?: throw IOException("not a picture")
        FileOutputStream(out).use { bitmap.compress(format, bestQuality, it) }
        bitmap.recycle()
        return out
    }

    /** Long side brought down to at most MAX_SIDE px. */
    private fun decode(bytes: ByteArray, width: Int, height: Int): Bitmap? {
        val longSide = maxOf(width, height)
        if (downSample) {
            var sample = 1
            while (longSide / (sample * 2) >= MAX_SIDE) sample *= 2
            if (longSide / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }
        val full = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        if (longSide <= MAX_SIDE) return full
        val scale = MAX_SIDE.toFloat() / longSide
        val scaled = Bitmap.createScaledBitmap(full, (width * scale).toInt().coerceAtLeast(1),
                (height * scale).toInt().coerceAtLeast(1), true)
        if (scaled !== full) full.recycle()
        return scaled
    }

    private companion object {
        const val MAX_SIDE = 1920
    }
}
