/*
 * Plain holder for one history row: user id, target id, content text and a time stamp in epoch
 * milliseconds.
 */
package app.chart;

public class ChartHistoryItem {
    public String userId;

    public String toId;
    public String content;

    /**
     * Defaults to the creation time; ChartHistoryStore overwrites it with the stored value when
     * reading rows back.
     */
    public long timeStamp = System.currentTimeMillis();

    public ChartHistoryItem() {
    }

    public ChartHistoryItem(String userId, String toId, String content) {
        this.userId = userId;
        this.toId = toId;
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
