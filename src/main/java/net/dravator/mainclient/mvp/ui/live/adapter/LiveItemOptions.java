/*
 * Holds per-item display settings for live lists, such as position, selection, visibility, the
 * live-video flag, a news item and a comment count. Instances come only from the nested builder,
 * whose build copies every builder field into a new object through the private constructor. The
 * built object's public fields stay writable afterwards. One builder can be changed and built
 * again, and each build produces a separate options object sharing the same news reference.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

public class LiveItemOptions {

    public boolean expanded;
    public int index = -1;
    /**
     * 列序号
     */
    public int column = 0;
    /**
     * 行序号
     */
    public int row = 0;
    public int group = 0;
    public boolean selectable = false;
    public boolean highlighted = false;
    public boolean isLiveVideo = true;
    public boolean flagged;
    public boolean hidden;
    public String title;
    public NewsEntity news;
    /**
     * Protected, yet still readable by other classes of this package, such as the pager adapter
     * that puts it into tab titles. It holds the count as text, "0" by default.
     */
    protected String commentCount = "0";
    protected long timestamp = 0;
    public int sortOrder;


    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Replaces every field default of this class with the builder's value, so sortOrder ends up -1
     * rather than 0 when setSortOrder is never called.
     */
    private LiveItemOptions(LiveItemOptionsBuilder builder) {
        title = builder.title;
        hidden = builder.hidden;
        index = builder.index;
        column = builder.column;
        group = builder.group;
        row = builder.row;
        selectable = builder.selectable;
        highlighted = builder.highlighted;
        isLiveVideo = builder.liveVideo;
        expanded = builder.expanded;
        news = builder.news;
        timestamp = builder.timestamp;
        commentCount = builder.commentCount;
        flagged=builder.flagged;
        sortOrder=builder.sortOrder;
    }


    public static class LiveItemOptionsBuilder {
        /**
         * Defaults to "0", so a built object has a count text even without setCommentCount; a null
         * passed to the setter is kept as null.
         */
        private String commentCount = "0";

        public LiveItemOptionsBuilder setColumn(int column) {
            this.column = column;
            return this;
        }

        public LiveItemOptionsBuilder setSelectable(boolean selectable) {
            this.selectable = selectable;
            return this;
        }

        public LiveItemOptionsBuilder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public LiveItemOptionsBuilder setNews(NewsEntity news) {
            this.news = news;
            return this;
        }

        /**
         * These defaults pass unchanged into the built object when no setter is called: sortOrder
         * and index -1, liveVideo true, the other flags false and the other numbers 0.
         */
        private int sortOrder = -1;
        private long timestamp;
        private int index = -1;
        private int column = 0;
        private int row = 0;
        private int group = 0;
        private boolean selectable = false;
        private boolean highlighted = false;
        private boolean liveVideo = true;
        private boolean expanded = false;
        private boolean flagged;
        private boolean hidden;
        private String title;
        private NewsEntity news;

        public LiveItemOptionsBuilder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public LiveItemOptionsBuilder setGroup(int group) {
            this.group = group;
            return this;
        }

        public LiveItemOptionsBuilder setRow(int row) {
            this.row = row;
            return this;
        }

        public LiveItemOptions build() {
            return new LiveItemOptions(this);
        }

        public LiveItemOptionsBuilder setCommentCount(String commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public LiveItemOptionsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public boolean isExpanded() {
            return expanded;
        }

        /**
         * True only when liveType equals the code of LIVE_VIDEO or LIVE_MULTI. Null or any other
         * code sets false, overriding the default true.
         */
        public LiveItemOptionsBuilder setLiveType(String liveType) {
            this.liveVideo = liveType != null &&
                    (liveType.equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode()) || liveType.equals(ArticleEnums.ArticleType.LIVE_MULTI.getCode())) ? true : false;
            return this;
        }

        public LiveItemOptionsBuilder setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public LiveItemOptionsBuilder setFlagged(boolean flagged) {
            this.flagged = flagged;
            return this;
        }

        public LiveItemOptionsBuilder setHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public LiveItemOptionsBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public LiveItemOptionsBuilder setIndex(int index) {
            this.index = index;
            return this;
        }
    }


}
