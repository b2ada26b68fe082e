/*
 * Wraps a list of recommended order entries as one entry of a multi-item list adapter, which picks
 * this entry's view by the fixed item type 28. attentionEntities sets the list and returns this
 * for chaining.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OrderRecommendList  implements MultiItemEntity {

    private List<RecommendOrderEntity> attentionEntities;

    public OrderRecommendList attentionEntities(List<RecommendOrderEntity> attentionEntities){
        setAttentionEntities(attentionEntities);
        return this;
    }

    @Override
    public int getItemType() {
        return 28;
    }

    public List<RecommendOrderEntity> getAttentionEntities() {
        return attentionEntities;
    }

    public void setAttentionEntities(List<RecommendOrderEntity> attentionEntities) {
        this.attentionEntities = attentionEntities;
    }
}
