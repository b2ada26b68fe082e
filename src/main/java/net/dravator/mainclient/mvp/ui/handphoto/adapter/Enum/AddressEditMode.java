/*
 * Three address edit modes, each pairing integer code 0, 1 or 2 with a display label read through
 * getters.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum;

public enum AddressEditMode {

    NONE(0, "无"),

    ADD(1, "新增"),

    CHANGEALL(2, "重置");


    String label;
    int code;

    AddressEditMode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
