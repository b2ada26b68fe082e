/*
 * Implements ImageParser with EXIF-based orientation reading only, and leaves type detection as
 * UNKNOWN.
 */
package com.lorbelix.lubankt.parser

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/**
 * 通过 androidx ExifInterface 读取图片方向
 */
class ExifParser : ImageParser {

    override fun getOrientation(input: InputStream): Int {
        return runCatching {
            val exifInterface = ExifInterface(input)
            exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }.getOrNull().let { if (it != null && it != 0) it else -1 }
    }

    override fun detectType(input: InputStream): ImageType {
        return ImageType.UNKNOWN
    }
}
