/*
 * Binds each recommended-column row: a circular logo loaded with the default avatar as
 * placeholder, the column name, and a subscribe button whose image setOrderBtnRes chooses from the
 * item's subscribedBefore value. A tap on the button is passed to onOrderClickEvent if one is set;
 * otherwise nothing happens.
 */
package net.dravator.mainclient.mvp.ui.attention.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppHelper;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.ui.main.adapter.OrderCommendAdapter;

public class CenterRecommendAdapter extends OrderCommendAdapter{
    @Override
    protected void convert(BaseViewHolder helper, RecommendOrderEntity item) {
        ImageView imageView = helper.getView(R.id.iv_orderLogo);
        TextView textView = helper.getView(R.id.tv_orderName);
        ImageView tv_doOrder = helper.getView(R.id.tv_doOrder);
        tv_doOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderClickEvent!=null){
                    // The callback gets the item, whether subscribedBefore equals 1, the column id
                    // as a string, and the holder's position at tap time.
                    onOrderClickEvent.onOrderClick(item,item.getSubscribedBefore()==1,item.getColumnId()+"",helper.getPosition());
                }
            }
        });

        ImageLoader.with(getContext())
                .placeholder(AppHelper.getDefaultAvatar())
                .circle(true)
                .load(item.getImg()).into(imageView);

        textView.setText(item.getName());
        setOrderBtnRes(item.getSubscribedBefore(),tv_doOrder);
    }
}
