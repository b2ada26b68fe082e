/*
 * Binds AudioItem rows into the same programme layout that the followed-audio list uses: the title
 * in medium bold, the summary as the subtitle, the update text as the body, and the item image
 * over a placeholder.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

public class AudioSpecialMoreAdapter extends BaseQuickAdapter<AudioItem, BaseViewHolder> {

    public AudioSpecialMoreAdapter() {
        super(R.layout.item_audio_program_old);
    }

    private void initProgram(BaseViewHolder baseViewHolder, AudioItem item) {
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvSubTitle = baseViewHolder.getView(R.id.tv_subTitle);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);

        ImageView ivCenterImg = baseViewHolder.getView(R.id.ivCenterImg);

        // The typeface is set again on each bind because recycled holders are reused.
        FontManager.getInstance().applyMediumBoldTypeface(tvTitle);

        ImageLoader.with(getContext()).load(item.getItemImage()).placeholder(R.drawable.bg_common_default_1_1).into(ivCenterImg);

        tvTitle.setText(item.getTitle());
        // The body line shows getUpDataNewsValue, and the subtitle shows the summary.
        tvContent.setText(item.getUpDataNewsValue());
        tvSubTitle.setText(item.getSummary());
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AudioItem item) {
        initProgram(baseViewHolder, item);
    }
}
