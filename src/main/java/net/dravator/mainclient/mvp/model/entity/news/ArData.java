/*
 * Carries an AR key string and an int AR type as a Serializable value with a fixed
 * serialVersionUID.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

/**
 * AR跳转参数
 */
public class ArData implements Serializable {
    /**
     * With a fixed id, streams written earlier still deserialize after recompiles; changing it
     * makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2419822683640601602L;
    /*AR标识*/
    String arKey;

    //AR类型
    int arType;

    public String getArKey() {
        return arKey;
    }

    public int getArType() {
        return arType;
    }

    public void setArKey(String arKey) {
        this.arKey = arKey;
    }

    public void setArType(int arType) {
        this.arType = arType;
    }
}
