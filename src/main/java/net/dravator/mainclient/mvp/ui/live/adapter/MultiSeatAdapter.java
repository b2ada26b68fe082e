/*
 * Binds live seats as cards, with the first image as the cover, the subheading as the title and a
 * state label for live or VR items, and shows an overlay on the selected card. Selection is held
 * as a data index in selectedPosition. When it is set by id, the id is kept in selectedId, which
 * selectById can later turn back into an index after the data changes. Card taps go to the
 * OnSeatClickListener with the data index.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

public class MultiSeatAdapter extends BaseQuickAdapter<LiveItemEntity, BaseViewHolder> {

    /**
     * selectedPosition is a data index with header rows excluded, or NO_POSITION when nothing is
     * selected.
     */
    public static final int NO_POSITION = -1;
    private int selectedPosition = NO_POSITION;
    private String selectedId = null;
    private boolean isEventReplay = false;
    private OnSeatClickListener seatClickListener;

    public MultiSeatAdapter() {
        super(R.layout.list_item_multi_seat);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItemEntity item) {
        // pos is the data index, matching the indexOf values stored in selectedPosition.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        RelativeLayout rlContainer = helper.getView(R.id.rl_video_container);
        LinearLayout llContentRoot = helper.getView(R.id.llContentRoot);
        FrameLayout flOverlayContainer = helper.getView(R.id.fl_multi_seat_overlay_container);
        ImageView ivCover = helper.getView(R.id.iv_multi_seat);
        TextView tvTitle = helper.getView(R.id.tv_multi_seat_title);
        TextView tvLiveState = helper.getView(R.id.tv_multi_seat_live_state);
        // The label is used only for live and VR types. State 1 hides it, 2 shows the live text
        // for its type, and 3 or 4 show the replay text picked by isEventReplay.
        if (("" + item.getLivetype()).equals(VipEnums.ArticleType.LIVE_LIVING.getCode())
                || ("" + item.getLivetype()).equals(VipEnums.ArticleType.LIVE_VR.getCode())
        ) {
            if ("1".equals(item.getLivestate())) {
                tvLiveState.setVisibility(View.GONE);
            } else if ("2".equals(item.getLivestate())) {
                tvLiveState.setVisibility(View.VISIBLE);
                if (("" + item.getLivetype()).equals(VipEnums.ArticleType.LIVE_LIVING.getCode())) {
                    tvLiveState.setText("直播中");
                } else {
                    tvLiveState.setText("VR直播中");
                }
            } else if ("3".equals(item.getLivestate()) || "4".equals(item.getLivestate())) {
                tvLiveState.setVisibility(View.VISIBLE);
                tvLiveState.setText(isEventReplay ? "事件回放" : "精彩回放");
            }
        } else {
            tvLiveState.setVisibility(View.GONE);
        }
        rlContainer.setOnClickListener(v -> onSeatClick(item, pos, v));
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) llContentRoot.getLayoutParams();
        // The first card gets 15 dp on the left and 5 on the right, and the last card gets the
        // mirror of that; all others get 5 on both sides. A single card counts as first, so it
        // gets 15 and 5.
        if (pos == 0) {
            lp.leftMargin = (int) DensityUtils.dpToPx(getContext(), 15);
            lp.rightMargin = (int) DensityUtils.dpToPx(getContext(), 5);
        } else if (pos == this.getData().size() - 1) {
            lp.leftMargin = (int) DensityUtils.dpToPx(getContext(), 5);
            lp.rightMargin = (int) DensityUtils.dpToPx(getContext(), 15);
        } else {
            lp.leftMargin = (int) DensityUtils.dpToPx(getContext(), 5);
            lp.rightMargin = (int) DensityUtils.dpToPx(getContext(), 5);
        }
        llContentRoot.setLayoutParams(lp);
        // Hidden first so that a recycled card does not keep the overlay of an earlier selected
        // row.
        flOverlayContainer.setVisibility(View.GONE);
        if (selectedPosition == pos) {
            flOverlayContainer.setVisibility(View.VISIBLE);
        }
        String cover = "";
        if (item.getImglist() != null && !item.getImglist().isEmpty() && item.getImglist().get(0) != null) {
            cover = ((ReportImgEntity) item.getImglist().get(0)).getSrc();
        }
        ImageLoader.with(getContext())
                .placeholder(R.drawable.bg_common_default_16_9)
                .load(cover)
                .into(ivCover);
        tvTitle.setText(item.getSubheading());
    }

    private void onSeatClick(LiveItemEntity entity, int position, View view) {
        if (seatClickListener != null) {
            seatClickListener.onSeatClicked(entity, position);
        }
    }

    /**
     * Selecting by index drops any stored id, so a later selectById does nothing.
     */
    public void selectPosition(int position) {
        selectedId = null;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * False clears both selection fields. True with an id picks the last item whose id matches, or
     * none if there is no match, and stores the id for selectById. An empty id returns without a
     * refresh.
     */
    public void setSelectedState(String selectId, boolean select) {
        this.selectedId = selectId;
        if (!select) {
            selectedPosition = -1;
            selectedId = null;
            notifyDataSetChanged();
        } else {
            if (TextUtils.isEmpty(selectId)) {
                return;
            }
            LiveItemEntity selected = null;
            for (LiveItemEntity item : getData()) {
                if (item != null && selectId.equals(item.getId())) {
                    selected = item;
                }
            }
            if (selected != null) {
                selectedPosition = getData().indexOf(selected);
            } else {
                selectedPosition = -1;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Re-resolves the stored id, stopping at the first match, and refreshes only if the index
     * moved. An id no longer in the data clears the selection.
     */
    public void selectById() {
        if (TextUtils.isEmpty(selectedId)) {
            return;
        }
        LiveItemEntity selected = null;
        for (LiveItemEntity item : getData()) {
            if (item != null && TextUtils.equals(selectedId, item.getId())) {
                selected = item;
                break;
            }
        }
        if (selected != null) {
            int index = getData().indexOf(selected);
            if (index != selectedPosition) {
                selectedPosition = index;
                notifyDataSetChanged();
            }
        } else {
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Unlike selectPosition, this does not refresh, so the overlay moves on the next bind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public boolean isEventReplay() {
        return isEventReplay;
    }

    /**
     * Takes effect on the next bind, because no refresh is triggered here.
     */
    public void setEventReplay(boolean eventReplay) {
        isEventReplay = eventReplay;
    }

    public void setSeatClickListener(OnSeatClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    public OnSeatClickListener getSeatClickListener() {
        return seatClickListener;
    }

    /**
     * position is the data index the card had when it was bound.
     */
    public interface OnSeatClickListener {
        void onSeatClicked(LiveItemEntity entity, int position);
    }


}
