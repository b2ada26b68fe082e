// Stand-in for RxDownload4 (zlc.season.rxdownload4, JitPack only): file name helper.
package zlc.season.rxdownload4.utils

/** The last path segment of the URL, without query or fragment ("" when there is none). */
fun getFileNameFromUrl(url: String): String {
    return url.substringBefore('#').substringBefore('?').substringAfterLast('/')
}
