// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): lifecycle calls a player view takes from its host.
package com.netease.insightar.commonbase.widgets.player;

public interface PlayerLifecycle {
    void onStart();

    void onResume();

    void onPaused();

    void onDestroy();
}
