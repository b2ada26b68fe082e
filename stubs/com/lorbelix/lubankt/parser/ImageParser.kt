// Stand-in for the image parser interface of the Luban Kotlin port (not in the tree; ExifParser
// implements it): reads the orientation and the type of an image from its stream.
package com.lorbelix.lubankt.parser

import java.io.InputStream

interface ImageParser {

    fun getOrientation(input: InputStream): Int

    fun detectType(input: InputStream): ImageType
}
