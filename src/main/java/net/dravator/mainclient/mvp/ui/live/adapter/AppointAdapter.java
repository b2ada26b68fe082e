/*
 * Shows live-appointment beans in a two-type list. Type 0 rows get the topic, a double-row time, a
 * scene type label with an icon, and an appointment button. Type 1 rows use a title layout that
 * convert binds with nothing. Whether a scene is booked comes from UserStateManager, keyed by the
 * scene id as a string. Tapping the button of a live that has not started posts the bean on the
 * default EventBus, so booking itself is left to whichever subscriber receives it.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.mvp.model.entity.live.LiveAppointmentBean;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.text.TagTextView;

import org.greenrobot.eventbus.EventBus;

public class AppointAdapter extends BaseMultiItemQuickAdapter<LiveAppointmentBean, BaseViewHolder> {


    /**
     * Starts with no data. The two addItemType calls map item type 0 to the appointment row layout
     * and type 1 to the title layout, and convert dispatches on the same two values.
     */
    public AppointAdapter() {
        super(null);
        addItemType(0, R.layout.list_item_live_appointment);
        addItemType(1, R.layout.recycler_item_appoint_cloud_title);
    }

    public void refreshList(int start, int end) {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveAppointmentBean item) {
        if (item.getItemType() == 0) {
            bindAppointmentItem(holder, item);
        } else if (item.getItemType() == 1) {
            bindTitleItem(holder, item);
        }

    }

    private void bindTitleItem(BaseViewHolder holder, MultiItemEntity item) {
    }

    private void bindAppointmentItem(BaseViewHolder holder, final LiveAppointmentBean item) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getTopic());
        TextView tvTime = holder.getView(R.id.tvTime);
        tvTime.setText(SimpleDate.formatTimeToDoubleRow(item.getReleasedate()));
        TextView tvType = holder.getView(R.id.tvType);
        Drawable drawable = null;
        // The scene type is turned into a string and matched against the enum codes in order. Any
        // value that matches none of them falls back to the live icon and the video live label.
        if (("" + item.getScenetype()).equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode())) {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_appoint_live);
            tvType.setText(R.string.video_live);
        } else if (("" + item.getScenetype()).equals(ArticleEnums.ArticleType.LIVE_MULTI.getCode())) {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_appoint_live);
            tvType.setText(R.string.video_multi);
        } else if (("" + item.getScenetype()).equals(ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())) {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_appoint_img);
            tvType.setText(R.string.pic_text_live);
        } else if (("" + item.getScenetype()).equals(ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_appoint_cloud);
            tvType.setText(R.string.xianchangyun_live);
        } else {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_appoint_live);
            tvType.setText(R.string.video_live);
        }
        // setCompoundDrawables draws the drawable at its own bounds, so without this 15 by 12 dp
        // box the icon would have no size.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(getContext(), 15), (int) DensityUtils.dpToPx(getContext(), 12));
        tvType.setCompoundDrawables(drawable, null, null, null);

        TagTextView tvAppointment = holder.getView(R.id.tvAppointment);
        if (UserStateManager.getInstance().isOrderLive(String.valueOf(item.getSceneid()))) {
            tvAppointment.setText("已预约");
        } else {
            tvAppointment.setText("预约");
        }
        tvAppointment.setTextColor(getContext().getResources().getColor(R.color.white));
        // Before the live starts, the button is tappable, with the normal background once booked
        // and the pressed one while not booked. After the start the listener is also removed,
        // because a recycled holder could still carry the listener from an earlier row.
        if (!item.isLiveStart()) {
            tvAppointment.setClickable(true);
            tvAppointment.setOnClickListener(v -> onAppointClick(item, v));
            if (UserStateManager.getInstance().isOrderLive(String.valueOf(item.getSceneid()))) {
                tvAppointment.setBackgroundResource(R.drawable.draw_appoint_normal_bg);
            } else {
                tvAppointment.setBackgroundResource(R.drawable.draw_appoint_pressed_bg);
            }
        } else {
            tvAppointment.setOnClickListener(null);
            tvAppointment.setClickable(false);
            tvAppointment.setBackgroundResource(R.drawable.draw_appoint_normal_bg);
        }
    }


    private void onAppointClick(LiveAppointmentBean item, View v) {

        postAppointment(item);

    }

    private void postAppointment(LiveAppointmentBean item) {
        EventBus.getDefault().post(item);
    }

}
