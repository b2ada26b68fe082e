/*
 * Binds news items as fixed-width "today" cards. Each card has the first image, a coloured title
 * and a background tint. The width is the screen width minus 86dp, read once when the adapter is
 * created. applyItemColors takes the background from the list colour and the title colour from the
 * topic colour. When the topic colour counts as default, it falls back to black text on white or
 * white text on the list colour.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

public class SpecialAreaTodayRVAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Computed at construction and reused for every row. For example, a 1080px screen at density 3
     * gives 1080 - 258 = 822px.
     */
    int itemWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(86);

    public SpecialAreaTodayRVAdapter() {
        super(R.layout.item_special_area_today_hot);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity item) {
        //还是使用动态代码来处理下要改变的width吧
        final View rlRoot = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        // Forces every card to the computed width, whatever the layout XML specifies.
        layoutParams.width = itemWidth;
        rlRoot.setLayoutParams(layoutParams);


        final ImageView imgView = helper.getView(R.id.iv_img);
        // Falls back to an empty URL when there are no images, so only the placeholder shows.
        String firstImageUrl = item.getImglist() != null && item.getImglist().size() > 0 ? item
                .getImglist().get(0) : "";
        ImageLoader.with(imgView.getContext()).load(firstImageUrl).placeholder(R.drawable.bg_common_default_16_9).into(imgView);


        final TextView tvTitle = helper.getView(R.id.title);
        tvTitle.setText(BaseNewsListAdapter.getColorfulText(item, item.getTopic(), true));
        // The title view's own context supplies colour resources here, rather than the adapter's
        // getContext.
        applyItemColors(tvTitle.getContext(), helper, item, tvTitle);
    }


    /**
     * Without a list colour, the background is white and the default text is black. With a list
     * colour, the background uses it and the default text is white. A custom topic colour
     * overrides the text colour in both cases.
     */
    protected void applyItemColors(Context context, BaseViewHolder helper, NewsEntity item, TextView textView) {

        String topicother = item.getTopicother();
        String listColor = item.getListColor();
        final View viewBg = helper.getView(R.id.layout_bg_color);
        if (TextUtils.isEmpty(listColor)) {
            TopicTextHelper.setViewBackground(context, viewBg, "#ffffff");

            if (isDefaultTopicother(topicother)) {
                TopicTextHelper.setTextColor(context, textView, "#000000");
            } else {
                TopicTextHelper.setTextColor(context, textView, item.getTopicother());
            }

        } else {
            TopicTextHelper.setViewBackground(context, viewBg, item.getListColor());

            if (isDefaultTopicother(topicother)) {
                TopicTextHelper.setTextColor(context, textView, "#ffffff");
            } else {
                TopicTextHelper.setTextColor(context, textView, item.getTopicother());
            }
        }
    }

    /**
     * Treats null, empty, or "1a1a1a" in any letter case as the default topic colour.
     */
    private static boolean isDefaultTopicother(String topicother) {
        return TextUtils.isEmpty(topicother) || topicother.equalsIgnoreCase("1a1a1a");
    }

}
