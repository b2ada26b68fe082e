/*
 * Binds news items as fixed-width cards in a collection row. Each card shows the first image, a
 * coloured title and a background tint. The card width is the screen width minus 72dp, captured
 * once when the adapter is created. applyItemColors picks the background from the item's list
 * colour and the title colour from its topic colour. It falls back to black on white, or white on
 * the list colour, when the topic colour counts as default.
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

public class SpecialAreaCollectionRVAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Read once when the adapter is created. For example, a 1080px screen at density 3 gives 1080
     * - 216 = 864px for every card.
     */
    int itemWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(72);

    public SpecialAreaCollectionRVAdapter() {
        super(R.layout.layout_special_area_collection_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity item) {

        //还是使用动态代码来处理下要改变的width吧
        final View rlRoot = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        // Overrides whatever width the layout XML declares, so every card in the row is the same
        // computed width.
        layoutParams.width = itemWidth;
        rlRoot.setLayoutParams(layoutParams);


        final ImageView imgView = helper.getView(R.id.iv_img);
        // Loads the first image when the list has one. Otherwise it loads an empty URL, and the
        // 16:9 placeholder stays visible.
        String firstImageUrl = item.getImglist() != null && item.getImglist().size() > 0 ? item
                .getImglist().get(0) : "";
        ImageLoader.with(imgView.getContext()).load(firstImageUrl).placeholder(R.drawable.bg_common_default_16_9).into(imgView);
        final TextView tvTitle = helper.getView(R.id.title);
        tvTitle.setText(BaseNewsListAdapter.getColorfulText(item, item.getTopic(), true));

        applyItemColors(getContext(), helper, item, tvTitle);
    }

    /**
     * Four cases. No list colour with a default topic colour gives black on white, and no list
     * colour with a custom topic colour gives that colour on white. A list colour with a default
     * topic colour gives white on the list colour, and a list colour with a custom topic colour
     * gives that colour on the list colour.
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
     * An empty value or "1a1a1a", in any letter case, counts as default. So "1A1A1A" is also
     * replaced by black or white.
     */
    private static boolean isDefaultTopicother(String topicother) {
        return TextUtils.isEmpty(topicother) || topicother.equalsIgnoreCase("1a1a1a");
    }

}
