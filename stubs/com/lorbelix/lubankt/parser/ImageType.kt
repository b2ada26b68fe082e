// Stand-in for the image type of the Luban Kotlin port (not in the tree): the kind of picture an
// ImageParser detects; ExifParser only answers UNKNOWN.
package com.lorbelix.lubankt.parser

enum class ImageType {
    UNKNOWN
}
