// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): cloud recognition resources.
package com.netease.insightar.entity;

public class ArInsightRecoResult {
}
