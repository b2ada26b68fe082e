/*
 * Binds followed audio entities into the shared programme row layout: the entity name in medium
 * bold as the title, the memo as the subtitle, the audio title as the body text, and the image
 * loaded over a placeholder.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.attention.AttentionAudioEntity;

/**
 * 音频关注adapter
 */
public class AudioSpecialAttentionAdapter extends BaseQuickAdapter<AttentionAudioEntity, BaseViewHolder> {

    public AudioSpecialAttentionAdapter() {
        super(R.layout.item_audio_program_old);
    }

    private void bindItem(BaseViewHolder baseViewHolder, AttentionAudioEntity item) {
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvSubTitle = baseViewHolder.getView(R.id.tv_subTitle);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);

        ImageView ivCenterImg = baseViewHolder.getView(R.id.ivCenterImg);

        // The typeface is set on every bind so that recycled holders always show the bold title.
        FontManager.getInstance().applyMediumBoldTypeface(tvTitle);

        // The default 1:1 placeholder shows until the image loads, and also when there is no
        // image.
        ImageLoader.with(getContext()).load(item.getImage()).placeholder(R.drawable.bg_common_default_1_1).into(ivCenterImg);

        tvTitle.setText(item.getName());
        tvContent.setText(item.getAudioTitle());
        tvSubTitle.setText(item.getMemo());
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AttentionAudioEntity item) {
        bindItem(baseViewHolder, item);
    }
}
