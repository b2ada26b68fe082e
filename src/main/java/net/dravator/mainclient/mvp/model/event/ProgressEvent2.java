/*
 * Holds a long total and int percent, plus a long columnId and an int opType, all zero until their
 * setters run.
 */
package net.dravator.mainclient.mvp.model.event;

public class ProgressEvent2 {
    long total;
    int percent;

    public int getPercent() {
        return percent;
    }

    public long getTotal() {
        return total;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    long columnId;
    int opType;

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    /**
     * The follow state of the column after the change: the operation that was applied.
     */
    public int getStatus() {
        // No status field exists, so this returns whatever setOpType last stored, or 0 if it was
        // never called.
        return opType;
    }
}
