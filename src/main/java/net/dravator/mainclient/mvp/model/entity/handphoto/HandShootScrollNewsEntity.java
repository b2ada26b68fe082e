/*
 * Slim post entry holding only an id, a topic and media, typed by itemType for a multi-type
 * adapter.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;
import java.io.Serializable;

public class HandShootScrollNewsEntity implements MultiItemEntity, Serializable {
    private int itemType;
    /**
     * Unlike the other post entities, id here is a String, so it cannot be passed where a long
     * post id is expected without parsing.
     */
    private String id;
    private List<String> showImgList;
    private String showVideoImg;
    private String showVideoUrl;
    private String topic;

    public String getId() {
        return id;
    }

    public List<String> getShowImgList() {
        return showImgList;
    }

    public String getShowVideoImg() {
        return showVideoImg;
    }

    public String getShowVideoUrl() {
        return showVideoUrl;
    }

    public String getTopic() {
        return topic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
