package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.util.List;
import java.io.Serializable;

public class HandShootScrollNewsEntity implements Serializable {
    private String id;
    private List<Object> showImgList;
    private String showVideoImg;
    private String showVideoUrl;
    private String topic;

    public String getId() {
        return id;
    }

    public List<Object> getShowImgList() {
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
}
