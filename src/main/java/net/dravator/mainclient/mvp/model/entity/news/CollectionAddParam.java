/*
 * Request parameters built on BaseCommonParam for adding a collection item. They carry a category,
 * id, title, content, image and video links, and user contact fields. Every field is set-only and
 * starts at its default (0 or null), so callers must fill in each value the request needs before
 * it is sent.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class CollectionAddParam extends BaseCommonParam {
    /**
     * An int, while id below is a long; both read 0 when unset.
     */
    private int categoryId;
    private String content;
    private long id;
    private String imageUrl;
    private String mobile;
    private String title;
    private String userAddress;
    private String userName;
    private String videoImage;
    private String videoUrl;

    /**
     * The Context goes to the BaseCommonParam constructor.
     */
    public CollectionAddParam(Context context) {
        super(context);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
