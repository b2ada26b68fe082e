// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): a message from a running 3D scene; type() tells which.
package com.netease.insightar.entity.message;

public interface IAr3dEventMessage {
    int type();
}
