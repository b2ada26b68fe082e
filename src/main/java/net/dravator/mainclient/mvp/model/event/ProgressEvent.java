/*
 * Mutable carrier of a start and end time, a status string, and count, id and type values. All are
 * filled through setters, but only the two times and the status can be read back through getters.
 */
package net.dravator.mainclient.mvp.model.event;

public class ProgressEvent {
    private long endTime;
    private long startTime;
    private String status;
    private long count;
    /**
     * These four are public, non-final statics shared by every instance. This class never assigns
     * them, so each stays null until something assigns it.
     */
    public static String STATE_ACTIVE;
    public static String STATE_NONE;
    public static String TYPE_FOCUS;
    public static String TYPE_UNFOCUS;
    private long id;
    private String type;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
