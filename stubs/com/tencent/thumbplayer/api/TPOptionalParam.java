// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry; one file of it is in the tree): one keyed player option.
package com.tencent.thumbplayer.api;

public class TPOptionalParam {
    private int key;
    private String value;

    public TPOptionalParam buildString(int key, String value) {
        this.key = key;
        this.value = value;
        return this;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
