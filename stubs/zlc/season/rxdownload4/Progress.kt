// Stand-in for RxDownload4 (zlc.season.rxdownload4, JitPack only): bytes written so far and the
// total size (-1 when the server does not say).
package zlc.season.rxdownload4

class Progress(var downloadSize: Long = 0, var totalSize: Long = 0)
