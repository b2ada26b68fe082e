/*
 * Serializable search filter holding a keyword, title, author, sort key and order, a count, a
 * position and a url, all set through plain setters. Two filters compare equal by keyword alone,
 * so the other fields never affect equals.
 */
package net.dravator.mainclient.mvp.model.event;

import android.text.TextUtils;

import java.io.Serializable;

public class SearchFilterEvent implements Serializable {
    /**
     * Fixed so that serialized instances keep matching this class even when its fields change.
     */
    private static final long serialVersionUID = -8978891495885747022L;

    private String keyword;
    private String title;
    private String author;

    /**
     * Both sort fields start as the string "0" rather than null.
     */
    private String sortKey = "0";

    private String sortOrder = "0";

    private int count;

    private int position;

    private String url;

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getAuthor() {
        return author;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchFilterEvent) {
            String k = ((SearchFilterEvent) o).getKeyword();
            // Null and empty count as the same, so two filters with no keyword are equal.
            if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(k)) {
                return true;
            } else if (TextUtils.equals(keyword, k)) {
                return true;
            } else if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(k)) {
                return keyword.contains(k) || k.contains(keyword);
            }
        }
        // Reached for other types, or when only one side has a keyword, so such a pair is equal
        // only if it is the same object.
        return super.equals(o);
    }

    /**
     * Keyword containment links any two non-empty keywords through a chain of equal filters, so
     * a single constant hash is the only one consistent with equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
}
