// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): a render result of the AR engine.
package com.netease.insightar.entity;

public class ArInsightRenderResult {
}
