/*
 * Shows the news list of one subscribed column, whose id comes from the "id" argument. The
 * background step requests the current page and passes the result to baseAction. doHandelData then
 * fills a header with the column's memo and name and returns the news entries. Taps on video show
 * types play inline; other taps open the news item.
 */
package net.dravator.mainclient.fragment.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.news.NewsItemAdapter;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.web.News.NewsChannelResponse;
import net.dravator.mainclient.widget.text.FontTextView;

public class DingYueFragment extends BaseListFragment<NewsEntity> {
    private View headView;
    private FontTextView tvMemo = null;
    private TextView tvDingYueTitle = null;
    private boolean isScroll = false;

    @Override
    public void onActivityCreatedCallBack() {
        // Pull-to-refresh is off; pages are fetched through baseAction's current page.
        listView.setPullRefreshEnable(false);
        headView = mInflater.inflate(R.layout.dingyue_head_layout, null);
        // The header stays hidden until doHandelData receives a non-null result.
        headView.setVisibility(View.GONE);
        tvMemo = (FontTextView) headView.findViewById(R.id.tvMemo);
        tvDingYueTitle = (TextView) headView.findViewById(R.id.tvDingYueTitle);
        itemAdapter = new NewsItemAdapter((BaseActivity) getActivity());
        setBaseListAdapter(itemAdapter);
        itemAdapter.setListViewScroll(this);
    }

    @Override
    public void doInbackgroundCallBack() {
        Bundle args = getArguments();
        if (args != null) {
            String id = args.getString("id");
            // For example, id 12 on page 2 gives "cid=12&ctype=1&isPage=true&pn=2".
            String param = "cid=" + id + "&ctype=1&isPage=true&pn="
                    + baseAction.getCurrentPage();
            ResultModel<ColumnNewsListEntity> centerEntity = new NewsChannelResponse()
                    .getColumnNewsList(param);
            if (centerEntity != null) {
                // Has-more is passed as text, so a numeric hasmore becomes a string such as "1".
                setHasMore(centerEntity.getHasmore() + "");
            }
            baseAction.update(centerEntity);
        }
    }

    @Override
    public void onStop() {
        if (itemAdapter != null) {
            itemAdapter.setStop();
        }
        super.onStop();
    }

    @Override
    public void onPreExecuteCallBack() {
    }

    @Override
    public void onItemClickCallBack(AdapterView parent, View view, int position,
                                    long id) {
        // List positions include header rows. With one header, a tap at position 3 selects adapter
        // item 2.
        int headerViewsCount = listView.getHeaderViewsCount();
        try {
            position = position - headerViewsCount;
            itemAdapter.setScrollState(false);
            NewsEntity entity = (NewsEntity) itemAdapter.getItem(position);

            if (entity != null) {
                // Show types 3008 and 3013 play through the adapter's videoClick on the row's main
                // layout. Any exception here, such as a null show type, is swallowed and the tap
                // does nothing.
                if (entity.getShowtype().equals("3008")
                        || entity.getShowtype().equals(
                        "3013")) {
                    NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
                    itemAdapter.videoClick(holder.rlMain, position);
                } else {
                    NewsSkipUtils.skipNews(getActivity(), entity);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public ArrayList<NewsEntity> doHandelData(Object object) {
        if (object == null) {
            return null;
        }
        // Any non-null result reveals the header, even when its data is null.
        headView.setVisibility(View.VISIBLE);
        ResultModel<ColumnNewsListEntity> resultModel = (ResultModel<ColumnNewsListEntity>) object;
        ColumnNewsListEntity entity = resultModel.getData();
        if (entity != null) {
            buildheadViewData(entity.getMemo(), entity.getName());
        }
        return entity != null ? entity.getNewsList() : null;
    }

    @Override
    public View getHeadview() {
        return headView;
    }

    public void buildheadViewData(String memo, String name) {
        tvMemo.setText(memo);
        tvDingYueTitle.setText(name);
    }

    @Override
    protected String getColumnName() {
        // Returns the column id argument, or the class name when there are no arguments.
        String id = "";
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
        } else {
            id = this.getClass().getName();
        }
        return id;
    }
}
