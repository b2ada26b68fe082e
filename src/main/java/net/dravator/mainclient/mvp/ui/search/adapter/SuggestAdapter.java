/*
 * Shows search suggestions and colours the first occurrence of the keyword inside each suggestion
 * in blue.
 */
package net.dravator.mainclient.mvp.ui.search.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;

public class SuggestAdapter extends BaseQuickAdapter<SuggestItem, BaseViewHolder> {
    public SuggestAdapter() {
        super(R.layout.list_item_search_suggest, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SuggestItem item) {
        TextView textView = (TextView) holder.getView(R.id.tvSuggest);
        SpannableString sp = new SpannableString(item.text);
        if (!TextUtils.isEmpty(item.keyword)) {
            // Case-sensitive and first match only. Example: keyword "ab" in "xabab" is found at 1
            // and spans 1 to 3 (end exclusive). With no match, or an empty keyword, the text stays
            // plain.
            int index = item.text.indexOf(item.keyword);
            if (index >= 0) {
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4a90e2")), index, index + item.keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(sp);
    }
}
