/*
 * Binds play queue entries by title, and gives each entry flagged as playing the app colour and a
 * visible icon. While a playing row binds, it also records its own position in selectedPos.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.VoiceRecommendItemEnity;

//底部播放栏列表
public class BottomPlayListAdapter extends BaseQuickAdapter<VoiceRecommendItemEnity, BaseViewHolder> {
    /**
     * The value stays -1 until a playing row has been bound; rows that bind as not playing leave
     * it unchanged.
     */
    private int selectedPos = -1;

    public BottomPlayListAdapter() {
        super(R.layout.item_bottom_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceRecommendItemEnity item) {
        TextView title = helper.getView(R.id.title);
        ImageView play = helper.getView(R.id.play);
        title.setText(item.getTitle());
        if (item.isPlaying()){
            // Binding has a side effect here: it records the position of the most recently bound
            // playing row.
            setSelectedPos(helper.getLayoutPosition());
            title.setTextColor(getContext().getResources().getColor(R.color.main_app_color));
            play.setVisibility(View.VISIBLE);
            play.setImageResource(R.mipmap.ic_add_play_list);
        }else {
            title.setTextColor(getContext().getResources().getColor(R.color.black_common_color));
            // Non-playing rows hide the icon and reset the colour, because recycled holders keep
            // the old state.
            play.setVisibility(View.GONE);
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
