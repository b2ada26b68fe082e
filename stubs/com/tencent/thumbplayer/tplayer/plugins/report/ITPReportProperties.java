// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry): the properties of one report event, handed to
// TPBeaconReportWrapper.reportEvent, which reads none of them.
package com.tencent.thumbplayer.tplayer.plugins.report;

public interface ITPReportProperties {
}
