package com.lantavel.picture_edit

import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lorbelix.lubankt.Luban

object ImageCompressor {
    @JvmStatic
    fun compress(context: FragmentActivity, imgPath: String, listener: CompressListener) {
        if (imgPath.startsWith("content://")) {
            val uri = Uri.parse(imgPath)
            Luban.with(context)
                    .load(uri)
                    .concurrent(true)
                    .useDownSample(true)
                    .format(Bitmap.CompressFormat.PNG)
                    .ignoreBy(300L)
                    .quality(95)
                    .compressObserver {
                        onSuccess {
                            // Each success result is passed straight to the listener.
                            listener.onSuccess(it)
                        }
                        onStart {

                        }
                        onCompletion {
                            listener.onCompletion()
                        }
                        // Errors are only printed, and nothing is sent to the listener for them.
                        onError { e, _ ->
                            e.printStackTrace()
                        }
                    }
                    .launch()
        } else {
            // This builder chain matches the Uri branch, so any setting change must be made in
            // both.
            Luban.with(context)
                    .load(imgPath)
                    .concurrent(true)
                    .useDownSample(true)
                    .format(Bitmap.CompressFormat.PNG)
                    .ignoreBy(300L)
                    .quality(95)
                    .compressObserver {
                        onSuccess {
                            listener.onSuccess(it)
                        }
                        onStart {

                        }
                        onCompletion {
                            listener.onCompletion()
                        }
                        onError { e, _ ->
                            e.printStackTrace()
                        }
                    }
                    .launch()
        }
    }

}
