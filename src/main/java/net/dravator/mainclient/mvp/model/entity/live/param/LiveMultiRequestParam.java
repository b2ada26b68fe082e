/*
 * Plain holder for a news id and a user id, both given to the constructor. It does not extend the
 * shared param base classes and so needs no Context.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

public class LiveMultiRequestParam {
    private long newsId;
    private long userId;

    public LiveMultiRequestParam(long newsId, long userId) {
        this.newsId = newsId;
        this.userId = userId;
    }

    /**
     * Although the accessor is named getNewId and setNewId, it reads and writes the newsId field.
     */
    public long getNewId() {
        return newsId;
    }

    public long getUserId() {
        return userId;
    }

    public void setNewId(long newsId) {
        this.newsId = newsId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
