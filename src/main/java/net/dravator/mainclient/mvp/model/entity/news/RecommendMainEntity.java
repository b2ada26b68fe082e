/*
 * Holds the recommended columns plus a switch and a position for a youth recommendation column,
 * read through plain accessors and isShow.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;

public class RecommendMainEntity {


    /**
     * 是否显示青年推荐栏目
     * 0:关    1：开
     */
    int allowYouthRecommendColumn = 0;
    /**
     * Starts at 0 until set; no range check is made here.
     */
    int youthRecommendColumnPosition = 0;
    List<RecommendOrderEntity> columns;

    public List<RecommendOrderEntity> getColumns() {
        return columns;
    }

    public void setColumns(List<RecommendOrderEntity> columns) {
        this.columns = columns;
    }

    public int getAllowYouthRecommendColumn() {
        return allowYouthRecommendColumn;
    }

    public void setAllowYouthRecommendColumn(int allowYouthRecommendColumn) {
        this.allowYouthRecommendColumn = allowYouthRecommendColumn;
    }

    public int getYouthRecommendColumnPosition() {
        return youthRecommendColumnPosition;
    }

    public void setYouthRecommendColumnPosition(int youthRecommendColumnPosition) {
        this.youthRecommendColumnPosition = youthRecommendColumnPosition;
    }

    /**
     * Only exactly 1 shows the column; 0 and any other value hide it.
     */
    public boolean isShow(){
       return allowYouthRecommendColumn == 1;
    }
}
