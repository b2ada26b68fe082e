/*
 * Renders exchange records, one row each: the type description, optional content after a tag
 * label, the creation time, and the score. The score is formatted with a string loaded once in the
 * constructor and gets an explicit plus sign when positive.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.user.ExchangeRecord;

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeRecord, BaseViewHolder> {


    /**
     * Format string read once from user_integral_cost and applied to each record's score.
     */
    private String costFormat;

    private Context context;

    public ExchangeAdapter(Context context) {
        super(R.layout.list_item_exchange_record);
        this.context = context;
        costFormat = context.getString(R.string.user_integral_cost);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExchangeRecord exchangeRecord) {

        TextView mTvModuleTitle = baseViewHolder.getView(R.id.tv_exchange_module);
        TextView mTvExchangeContent = baseViewHolder.getView(R.id.tv_exchange_content);
        TextView mTvExchangeTime = baseViewHolder.getView(R.id.tv_exchange_time);
        TextView mTvExchangeCost = baseViewHolder.getView(R.id.tv_exchange_cost);


        mTvModuleTitle.setText(exchangeRecord.getTypeDesc());

        // Null or empty content hides the content line; otherwise the content is shown after the
        // exchange_content_tag label.
        if (!TextUtils.isEmpty(exchangeRecord.getContent())) {
            mTvExchangeContent.setVisibility(View.VISIBLE);
            mTvExchangeContent.setText(getContext().getString(R.string.exchange_content_tag) + exchangeRecord.getContent());
        } else {
            mTvExchangeContent.setVisibility(View.GONE);
        }

        mTvExchangeTime.setText(exchangeRecord.getCreateTime());
        String cost = String.format(costFormat, exchangeRecord.getScore());
        // Only positive scores get an explicit plus sign. A score of 20 shows as "+" followed by
        // the formatted 20, while zero or a negative score is shown exactly as formatted.
        if (exchangeRecord.getScore() > 0) {
            mTvExchangeCost.setText("+" + cost);
        } else {
            mTvExchangeCost.setText(cost);
        }

    }
}
