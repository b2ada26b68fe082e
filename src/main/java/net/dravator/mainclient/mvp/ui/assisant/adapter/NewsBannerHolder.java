/*
 * Supplies a banner page view that lists news items vertically and opens the item that is tapped.
 * The banner widget calls createView once, which keeps the context as the Activity and builds the
 * list and its adapter. It then calls UpdateUI with each page's items. A tap converts the NewsItem
 * into a NewsEntity and hands it to NewsLinkRouter.
 */
package net.dravator.mainclient.mvp.ui.assisant.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import net.dravator.mainclient.widget.convenientbanner.holder.Holder;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;

import net.dravator.mainclient.mvp.ui.assisant.entity.NewsItem;

public class NewsBannerHolder implements Holder<List<NewsItem>> {

    /**
     * Created in buildView and null until createView runs, so UpdateUI does nothing before then.
     */
    private NewsBannerAdapter adapter;
    /**
     * Used as the launch context for NewsLinkRouter when an item is tapped.
     */
    private Activity activity;

    private View buildView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_imageindicator, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.size_0_5)
                .build();
        // Nested scrolling is turned off, so this list does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(divider);
        adapter = new NewsBannerAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsItem newsItem = (NewsItem) adapter.getItem(position);
                NewsEntity newsEntity = new NewsEntity();
                newsEntity.setId(newsItem.id);
                newsEntity.setTopic(newsItem.topic);
                newsEntity.setImglist(newsItem.imgList);
                newsEntity.setShowtype(Integer.toString(newsItem.showType));
                newsEntity.setOpentype(Integer.toString(newsItem.openType));
                newsEntity.setRelid(newsItem.relId);
                newsEntity.setLinkurl(newsItem.linkUrl);
                newsEntity.setArId(newsItem.arId);
                // A newsType of zero or below is replaced by 1001. The assignment writes back into
                // the adapter's own item, so later taps on it also see 1001.
                if (newsItem.newsType <= 0) {
                    newsItem.newsType = 1001;
                }
                newsEntity.setNewstype(Integer.toString(newsItem.newsType));
                // Opens the item with a fixed label string and an empty string as the last two
                // arguments.
                NewsLinkRouter.openNews(activity, newsEntity, "小新", "");
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public View createView(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        return buildView(context);
    }

    @Override
    public void UpdateUI(Context context, int position, List<NewsItem> data) {
        if (adapter != null) {
            adapter.replaceData(data);
        }
    }
}
