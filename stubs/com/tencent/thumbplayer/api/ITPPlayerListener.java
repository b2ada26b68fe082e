// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry; one file of it is in the tree): player callbacks.
package com.tencent.thumbplayer.api;

public interface ITPPlayerListener {
    interface IOnPreparedListener {
        void onPrepared(ITPPlayer player);
    }

    interface IOnCompletionListener {
        void onCompletion(ITPPlayer player);
    }
}
