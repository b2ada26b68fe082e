// Stand-in for RxDownload4 (zlc.season.rxdownload4, JitPack only): what to download and where:
// the file goes to savePath/saveName.
package zlc.season.rxdownload4.task

import zlc.season.rxdownload4.utils.getFileNameFromUrl

open class Task(
    var url: String,
    var taskName: String = getFileNameFromUrl(url),
    var saveName: String = "",
    var savePath: String = "",
    var extraInfo: String = ""
)
