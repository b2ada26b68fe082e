/*
 * Serializable, read-only pair of column id and column type strings.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class VideoColumnEntity implements Serializable {
    private String columnId;
    private String columnType;

    public String getColumnId() {
        return columnId;
    }

    public String getColumnType() {
        return columnType;
    }
}
