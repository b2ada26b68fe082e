/*
 * Collects the values describing one recorded video file in plain fields: path, names, size and
 * duration are set one by one through setters, while the three date fields have getters only.
 * Unlike several sibling beans it does not implement Serializable, so it cannot be written through
 * Java serialization.
 */
package net.dravator.mainclient.entity.live;

/**
 * A recorded video to enter into the system media store: file, name, size, length and dates (0 = now).
 */
public class VideoInsertMediaBean {

    private String path;
    private String fileName;
    private String disPlayName;
    private int width;
    private int height;
    /**
     * duration is a long with no unit fixed in this class; width and height are ints that stay 0
     * until set.
     */
    private long duration;
    private long date_token;
    private long date_added;
    private long date_modified;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDate_token() {
        return date_token;
    }

    public long getDate_added() {
        return date_added;
    }

    public long getDate_modified() {
        return date_modified;
    }
}
