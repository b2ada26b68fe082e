/*
 * Plain record for one chat message, holding sender id, recipient id, content text and a
 * millisecond timestamp, which ChatHistoryDB writes as a row and rebuilds from query results.
 */
package net.dravator.mainclient.v4assistant.db;

public class ChartHistory {

    public String userId;
    public String content;
    public String toId;
    /**
     * Defaults to the moment the object is built; queryHistory overwrites it with the stored
     * value.
     */
    public long timeStamp = System.currentTimeMillis();


    public ChartHistory() {

    }

    public ChartHistory(String userId,String toId, String json) {
        this.userId = userId;
        this.toId = toId;
        this.content = json;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserId() {
        return userId;
    }


    public String getContent() {
        return content;
    }

}
