package flashnews;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

/**
 * One row of the flash-news timeline: a news item or the date sub-title above a day's items, with
 * the flags the timeline drawing needs (first row under a title, last row of a day).
 */
public class FlashNewsItem implements MultiItemEntity {

    /** 快讯条目 */
    public static final int TYPE_FLASH_NEWS = 100001;
    /** 日期小标题 */
    public static final int TYPE_SUB_TITLE = 100002;

    private NewsEntity newsEntity;
    private int itemType = TYPE_FLASH_NEWS;
    /** 行样式代码（VipEnums.ArticleType） */
    private String type = VipEnums.ArticleType.ANDROID_EX_FLASH_NEWS_ITEM.getCode();
    private boolean hasTitle;
    private boolean lastOfDay;

    public NewsEntity getNewsEntity() {
        return newsEntity;
    }

    public void setNewsEntity(NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
    }

    /**
     * @param showTypeCode VipEnums.ArticleType code: ANDROID_EX_FLASH_NEWS_SUB_TITLE or ANDROID_EX_FLASH_NEWS_ITEM
     */
    public void setItemType(String showTypeCode) {
        this.type = showTypeCode;
        this.itemType = VipEnums.ArticleType.ANDROID_EX_FLASH_NEWS_SUB_TITLE.getCode().equals(showTypeCode)
                ? TYPE_SUB_TITLE : TYPE_FLASH_NEWS;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public void setLastOfDay(boolean lastOfDay) {
        this.lastOfDay = lastOfDay;
    }
}
