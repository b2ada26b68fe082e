/*
 * Binds topic cards that each show a title over the first image of the entity's image list.
 * Margins are set per position so that only the first card gets a 20 dp left margin and only the
 * last gets a 20 dp right margin.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

/**
 * Description:大图方式的话题广场适配器
 */
public class BigImgQuickTopicAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    protected Context context;

    public BigImgQuickTopicAdapter(Context context) {
        super(R.layout.item_big_img_quick_topic);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        TextView textView = helper.getView(R.id.tv_title);
        ImageView imageView = helper.getView(R.id.iv_background);
        LinearLayout layout = helper.getView(R.id.ll_background);

        // Fresh params are built on every bind so a recycled view never keeps the margins from its
        // previous position.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Position 0 is tested first, so in a one-item list the single card gets only the left
        // margin and no right margin.
        if (helper.getLayoutPosition() == 0) {
            layoutParams.leftMargin = (int) DensityUtils.dpToPx(context, 20.0F);
            layoutParams.rightMargin = 0;
        } else if(helper.getLayoutPosition() == getData().size() -1){
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = (int) DensityUtils.dpToPx(context, 20.0F);
        } else{
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        layout.setLayoutParams(layoutParams);

        textView.setText(item.getTopic());
        // The image list must be non-null and non-empty, because get(0) is called on it
        // unconditionally.
        ImageLoader.with(context).load(item.getImglist().get(0)).into(imageView);
    }
}
