/*
 * Lists up to three news items per banner page, each with a picture, topic and creation time, and
 * shows a footer indicator background on the third row. Times read as hours and minutes for items
 * created today and as a short date otherwise.
 */
package net.dravator.mainclient.mvp.ui.assisant.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.dravator.mainclient.R;

import net.dravator.mainclient.mvp.ui.assisant.entity.NewsItem;

/**
 * 文章简述适配器
 */
public class NewsBannerAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
    /**
     * Item count per banner page; ChatAdapter enables banner paging and looping only when the news
     * count exceeds it.
     */
    public static final int MAX_SHOW_COUNT = 3;


    public NewsBannerAdapter() {
        super(R.layout.list_item_news_xiaoxin_layout);
    }

    private boolean isToday(long nCreateTime) {
        // Non-positive timestamps never count as today. Both dates are formatted to year, month
        // and day in the default time zone and compared as strings.
        if (nCreateTime <= 0) {
            return false;
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String nDate1 = df.format(new Date(nCreateTime));
        String nDate2 = df.format(new Date());
        return nDate1.equals(nDate2);
    }

    private String formatTime(long nCreateTime) {
        // A non-positive time yields an empty label. A time today shows as HH:mm, and any other
        // day as yy-MM-dd.
        if (nCreateTime <= 0) {
            return "";
        }

        String nType = "yy-MM-dd";
        if (isToday(nCreateTime)) {
            nType = "HH:mm";
        }

        SimpleDateFormat format = new SimpleDateFormat(nType);
        return format.format(new Date(nCreateTime));
    }

    protected void bindNewsItem(BaseViewHolder helper, NewsItem item) {
        RCImageView ivItemPic = helper.getView(R.id.ivItemNewsPic);
        if (!TextUtils.isEmpty(item.imageUrl)) {
            ImageLoader.with(getContext()).load(item.imageUrl).placeholder(R.drawable.bg_common_default_small_4_3).into(ivItemPic);
        } else {
            ImageLoader.with(getContext()).load("").placeholder(R.drawable.bg_common_default_small_4_3).into(ivItemPic);
        }


        TextView tvTitle = helper.getView(R.id.tvItemNewsTitle);
        tvTitle.setText(item.topic);

        helper.setText(R.id.tvTime, formatTime(item.createTime));

        boolean isLastItem = false;
        int position = helper.getLayoutPosition();

        // 每页第三条显示指示器背景
        isLastItem = position == 2;
        View indcatorBg = helper.getView(R.id.footerIndcatorBg);
        indcatorBg.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        bindNewsItem(helper, item);
    }
}
