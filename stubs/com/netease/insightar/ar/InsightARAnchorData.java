// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): an anchor placed in the scene.
package com.netease.insightar.ar;

public class InsightARAnchorData {
}
