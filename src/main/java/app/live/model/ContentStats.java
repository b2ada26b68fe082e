package app.live.model;

/**
 * Plain mutable holder. Numeric fields read as 0 and strings as null until set, and no unit or
 * range is enforced on the timestamps or counts.
 */
public class ContentStats {
    private long createdAt;
    private long updatedAt;
    private int viewCount;
    private int commentCount;
    private String name;
    private String category;

    public long getCreatedAt() {
        return this.createdAt;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public String getName() {
        return this.name;
    }

    public String getCategory() {
        return this.category;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public int getViewCount() {
        return this.viewCount;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
