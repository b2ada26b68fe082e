package net.dravator.mainclient.mvp.model.event;

import java.io.Serializable;

/**
 * Serializable options object built by chaining with* calls, each of which stores one field and
 * returns this same instance.
 */
public class LaunchOptionsEvent implements Serializable {

    public static final String DEFAULT_CLASS_NAME = "unKnowClassName";
    /**
     * Stays at DEFAULT_CLASS_NAME until withClassName or setClassName replaces it.
     */
    private String className = DEFAULT_CLASS_NAME;
    /**
     * Only withAutoClose sets this; both booleans start false.
     */
    private boolean autoClose;
    private boolean cancelable;
    /**
     * Starts at 0 and is read by getLevel.
     */
    private int level;

    public LaunchOptionsEvent withClassName(String className) {
        this.className = className;
        return this;
    }

    public String getClassName() {
        return className;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public int getLevel() {
        return level;
    }

    public LaunchOptionsEvent withCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public LaunchOptionsEvent withLevel(int level) {
        this.level = level;
        return this;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public LaunchOptionsEvent withAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        return this;
    }

    /**
     * Unlike setClassName and setCancelable, this setter returns this, so it chains the same way
     * as withLevel.
     */
    public LaunchOptionsEvent setLevel(int level) {
        this.level = level;
        return this;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
