/*
 * Binds each news entity to one list row. The title gets a medium-bold typeface, the entity's
 * topic text and a color chosen from its topicother value. The date is rewritten into a Chinese
 * year-month-day form. The entity's first image is loaded as the thumbnail, with a placeholder
 * drawable.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

public class CoreLogNewsListAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    public CoreLogNewsListAdapter() {
        super(R.layout.item_core_log_news_list);
    }

    /**
     * Expects input shaped like yyyy-MM-dd HH:mm and re-emits it with Chinese year, month and day
     * markers. Any exception while parsing or formatting yields an empty string, so the date view
     * is blanked instead of crashing the bind.
     */
    private String formatCoreDate(String coreDate) {
        try {
            return TimeUtils.date2String(
                TimeUtils.string2Date(coreDate, "yyyy-MM-dd HH:mm"),
                "yyyy年MM月dd日 HH:mm"
            );
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        FontManager.getInstance().applyMediumBoldTypeface(tvTitle);
        tvTitle.setText(item.getTopic());
        helper.setText(R.id.tv_date, formatCoreDate(item.getCoreDate()));

        ImageView ivImage = helper.getView(R.id.iv_image);
        String url = "";
        // An entity with an empty image list still goes through the loader, but with an empty URL
        // and the same placeholder.
        if (item.getImglist().size() > 0) {
            url = item.getImglist().get(0);
        }
        ImageLoader.with(getContext()).load(url).placeholder(R.drawable.bg_common_default_1_1).into(ivImage);


        // Color is applied last, after the typeface and the text, and depends only on the entity's
        // topicother value.
        TopicTextHelper.setTextColor(getContext(),tvTitle, item.getTopicother());
    }
}
