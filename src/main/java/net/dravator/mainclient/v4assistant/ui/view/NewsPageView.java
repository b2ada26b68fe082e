/*
 * A RelativeLayout page that shows a list of news items in a vertical RecyclerView. The
 * constructor inflates the layout into the view itself, sets up the list and its adapter, then
 * loads the given page data. A tap on an item builds a NewsEntity from it and opens the news
 * through the context, which must be an Activity. The item's click-tracker URLs are then sent on a
 * new thread, so the UI thread never waits for them.
 */
package net.dravator.mainclient.v4assistant.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.v4assistant.engine.model.resource.NewsPlusDataResource;
import net.dravator.mainclient.v4assistant.ui.adapter.NewsListAdapter;
import net.dravator.mainclient.v4video.widget.MyLinearLayoutManager;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.web.OkHttpHelper;

public class NewsPageView extends RelativeLayout {
    private RecyclerView listView;
    private NewsListAdapter adapter;
    /**
     * Holds the page data passed in; it is only used for the first updateUI call in the
     * constructor.
     */
    private List<NewsPlusDataResource> data;
    private Context context;

    public NewsPageView(Context context, List<NewsPlusDataResource> pageData) {
        super(context);
        this.data = pageData;
        this.context = context;
        // Passing this as root attaches the inflated views as children, so findViewById can then
        // find listView.
        inflate(context, R.layout.layout_item_imageindicator, this);
        listView = (RecyclerView) findViewById(R.id.listView);
        // The adapter must be created before updateUI runs; otherwise the data would be dropped,
        // because updateUI ignores a null adapter.
        initRecyclerView(getContext());
        updateUI(context, data);
    }


    /**
     * The context argument is not used; data goes straight to the adapter's addList.
     */
    public void updateUI(Context context, List<NewsPlusDataResource> data) {
        if (adapter != null) {
            adapter.addList(true, data);
        }
    }


    private View initRecyclerView(final Context context) {
        listView = (RecyclerView) findViewById(R.id.listView);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(new DividerItemDecoration(context, 0, context.getResources().getColor(R.color.all_transparent), 10));
        adapter = new NewsListAdapter(context);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, Object item) {
                // The item is looked up by position through the adapter; the Object argument is
                // not used.
                final NewsPlusDataResource newsData = adapter.getItemAtPosition(position);
                NewsEntity entity = new NewsEntity();
                entity.setId(newsData.id);
                entity.setTopic(newsData.title);
                entity.setImglist(newsData.image_list);
                entity.setShowtype(Integer.toString(newsData.showtype));
                entity.setOpentype(Integer.toString(newsData.opentype));
                entity.setRelid(Integer.toString(newsData
                        .relid));
                entity.setLinkurl(newsData.linkurl);
                // Zero or negative newstype defaults to 1001. The value is written back into the
                // item, so every later click and bind sees it.
                if (newsData.newstype <= 0) {
                    newsData.newstype = 1001;
                }
                entity.setNewstype(Integer
                        .toString(newsData.newstype));

                // The cast happens at click time, so a non-Activity context fails only when an
                // item is tapped, with a ClassCastException.
                NewsSkipUtils.skipNews((Activity) context, entity);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (newsData.click_trackers != null) {
                            for (String url : newsData.click_trackers) {
                                if (!TextUtils.isEmpty(url)) {
                                    // Each non-empty URL is fetched on its own. An exception is
                                    // printed and the loop moves on to the next tracker.
                                    try {
                                        OkHttpHelper.getInstance().get(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                    }
                }).start();
            }
        });
        listView.setAdapter(adapter);
        // The constructor ignores this return value; the method is called for its side effects on
        // listView and adapter.
        return listView;
    }
}
