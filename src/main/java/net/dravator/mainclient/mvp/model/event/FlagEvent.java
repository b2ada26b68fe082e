/*
 * Holds one boolean flag, set at construction and changeable through setFlag.
 */
package net.dravator.mainclient.mvp.model.event;

public class FlagEvent {

    boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
