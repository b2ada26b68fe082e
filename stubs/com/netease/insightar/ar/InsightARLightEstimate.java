// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): the engine's light estimate.
package com.netease.insightar.ar;

public class InsightARLightEstimate {
}
