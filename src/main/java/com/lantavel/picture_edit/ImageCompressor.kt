package com.lantavel.picture_edit

import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lorbelix.lubankt.Luban

object ImageCompressor {
    fun compress(context: FragmentActivity, imgPath: String, listener: CompressListener) {
        if (imgPath.startsWith("content://")) {
            val uri = Uri.parse(imgPath)
            Luban.with(context)
                    .b(uri)
                    .d(true)
                    .E(true)
                    .f(Bitmap.CompressFormat.PNG)
                    .q(300L)
                    .s(95)
                    .c {
                        // Each value passed to h is forwarded to deliverResult, while onCompletion
                        // is sent only from e.
                        h {
                            listener.deliverResult(it)
                        }
                        g {

                        }
                        e {
                            listener.onCompletion()
                        }
                        f { e, _ ->
                            e.printStackTrace()
                        }
                    }
                    .r()
        } else {
            // Same chain and settings as the Uri branch; only the source call differs.
            Luban.with(context)
                    .e(imgPath)
                    .d(true)
                    .E(true)
                    .f(Bitmap.CompressFormat.PNG)
                    .q(300L)
                    .s(95)
                    .c {
                        h {
                            listener.deliverResult(it)
                        }
                        g {

                        }
                        e {
                            listener.onCompletion()
                        }
                        f { e, _ ->
                            e.printStackTrace()
                        }
                    }
                    .r()
        }
    }

}
