/*
 * Binds NewsEntity items to a one-line topic row: each row shows the item's topic, and
 * TopicTextHelper colours that text from the item's topicother value. The adapter starts with no
 * data, so items are supplied later through the base adapter's data methods.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

public class TopicTalkFastAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    public TopicTalkFastAdapter() {
        super(R.layout.list_item_topic_talk_fast);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tvItemNewsTitle);
        tvTitle.setText(item.getTopic());
        TopicTextHelper.setTextColor(getContext(), tvTitle, item.getTopicother());
    }
}
