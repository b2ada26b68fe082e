/*
 * Shows search suggestions as rows of list_item_search_suggest. In each suggestion's text, the
 * typed keyword is colored with suggest_hint, and each SuggestBean supplies both the full text and
 * the keyword to mark.
 */
package net.dravator.mainclient.activity.sysconfig.v4search.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

public class SuggestAdapter extends BaseRecyclerAdapter<SuggestBean> {

    public SuggestAdapter(Context context) {
        super(context);
    }

    public SuggestAdapter(Context context, List<SuggestBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_search_suggest;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SuggestBean item) {
        final TextView tvSuggest = holder.getTextView(R.id.tvSuggest);
        SpannableString ss=new SpannableString(item.result);
        if(!TextUtils.isEmpty(item.keyword)) {
            // Only the first occurrence is marked: for result "news today" and keyword "today",
            // indexOf gives 5 and the span covers characters 5 to 10.
            int indexOf = item.result.indexOf(item.keyword);
            // A keyword that does not appear in the result leaves the text uncolored.
            if(indexOf>=0) {
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.suggest_hint)), indexOf, indexOf + item.keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //高亮匹配到的关键字
            }
        }
        tvSuggest.setText(ss);
    }
}
