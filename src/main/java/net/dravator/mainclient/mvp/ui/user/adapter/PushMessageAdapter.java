/*
 * Binds each push message row with its title, abstract and send time, hiding the title when the
 * topic is null or empty. One constructor starts with no list and the other takes an initial list.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;

public class PushMessageAdapter extends BaseQuickAdapter<PushMsgChildEntity, BaseViewHolder> {

    public PushMessageAdapter() {
        super(R.layout.list_item_push_message);
    }

    public PushMessageAdapter(List<PushMsgChildEntity> list) {
        super(R.layout.list_item_push_message, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMsgChildEntity item) {
        if (TextUtils.isEmpty(item.getPushtopic())) {
            helper.setGone(R.id.tv_push_title, true);
        } else {
            helper.setGone(R.id.tv_push_title, false);
        }
        // The title text is set even when the view is hidden, so a recycled row never keeps the
        // previous message's title.
        helper.setText(R.id.tv_push_title, item.getPushtopic());
        helper.setText(R.id.tv_push_msg, item.getAbs());
        helper.setText(R.id.tv_push_msg_time, item.getSendTime());
    }
}
