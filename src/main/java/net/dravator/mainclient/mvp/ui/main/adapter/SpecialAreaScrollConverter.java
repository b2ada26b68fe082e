/*
 * Fills a special-area scroll card from a news entity. The title text is coloured by the topic
 * helper, and the card shows the first image, or an empty URL, under a default placeholder. The
 * financeLayout flag, fixed at construction, picks the finance layout or the local one. Both
 * layouts must contain the title and image ids that convert looks up.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.carousel.CarouselItemConverter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

public class SpecialAreaScrollConverter implements CarouselItemConverter<NewsEntity> {

    private Context context;
    boolean financeLayout;

    public SpecialAreaScrollConverter(Context context, boolean financeLayout) {
        this.context = context;
        this.financeLayout = financeLayout;
    }

    @Override
    public int layoutId() {
        if (financeLayout)
            return R.layout.item_special_area_finance_scroll;
        else return R.layout.item_special_area_local_scroll;
    }

    @Override
    public void convert(View view, NewsEntity data) {
        TextView mTitleTv = view.findViewById(R.id.tvItemNewsTitle);
        // The title gets a 52 dp minimum height only on ZTE devices; elsewhere the layout's own
        // sizing applies.
        if (RomUtils.isZte()) {
            mTitleTv.setMinHeight(SizeUtils.dp2px(52));
        }
        mTitleTv.setText(data.getTopic());
        TopicTextHelper.setTextColor(context, mTitleTv, data.getTopicother());

        ImageView mImageIv = view.findViewById(R.id.ivItemBigPic);
        // A null list is checked before size(), so it takes the empty-URL branch.
        if (data.getImglist() != null && data.getImglist().size() > 0) {
            ImageLoader.with(context).load((String) data.getImglist().get(0))
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(mImageIv);
        } else {
            ImageLoader.with(context).load("")
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(mImageIv);
        }
    }
}
