// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): a model loaded while an event runs.
package com.netease.insightar.entity;

public class ArInsightDynamicModelResult {
}
