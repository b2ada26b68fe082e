/*
 * Carries a list of column ids and an operation type code. The constructor sets both fields, and
 * the setters can replace either value afterwards.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;

public class OpSubscribeStatusParam {

    List<Long> columnIds;
    int opType;

    public OpSubscribeStatusParam(List<Long> columnIds, int opType) {
        this.columnIds = columnIds;
        this.opType = opType;
    }

    public List<Long> getColumnIds() {
        return columnIds;
    }

    public int getOpType() {
        return opType;
    }

    public void setColumnIds(List<Long> columnIds) {
        this.columnIds = columnIds;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }
}
