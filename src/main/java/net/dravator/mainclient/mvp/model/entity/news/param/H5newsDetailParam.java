package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

/**
 * Request of the H5 detail of one news item.
 */
public class H5newsDetailParam extends BaseCommonParam {
    private String newsId;

    public H5newsDetailParam(Context context, String newsId) {
        super(context);
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }
}
