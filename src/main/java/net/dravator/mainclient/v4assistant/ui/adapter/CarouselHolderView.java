/*
 * Supplies one carousel page that shows a list of news items in a vertical RecyclerView.
 * createView inflates the page, wires a NewsListAdapter and keeps the context as a BaseActivity.
 * UpdateUI then passes the page's data to that adapter. A tap on an item builds a NewsEntity from
 * it and opens the news. It then sends the item's click-tracker URLs on a new thread, so the UI
 * thread never waits on the network.
 */
package net.dravator.mainclient.v4assistant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.v4assistant.engine.model.resource.NewsPlusDataResource;
import net.dravator.mainclient.v4video.widget.MyLinearLayoutManager;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.web.OkHttpHelper;
import net.dravator.mainclient.widget.convenientbanner.holder.Holder;

public class CarouselHolderView implements Holder<List<NewsPlusDataResource>> {
    /**
     * Set only by createView and read by the click handler, which therefore depends on createView
     * having run first.
     */
    private BaseActivity activity;
    private NewsListAdapter adapter;


    @Override
    public View createView(Context context) {
        // The cast throws ClassCastException unless the carousel's context is a BaseActivity.
        activity = (BaseActivity) context;
        View view = initRecyclerView(context);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, List<NewsPlusDataResource> data) {
        // The adapter is null until createView has run, so any earlier update is dropped; position
        // is not used.
        if (adapter != null) {
            adapter.addList(true, data);
        }

    }

    private View initRecyclerView(final Context context) {
        View ret = LayoutInflater.from(context).inflate(R.layout.layout_item_imageindicator, null);
        RecyclerView recyclerView = ret.findViewById(R.id.listView);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        // Disables nested scrolling so the list does not hand its scroll gestures to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, context.getResources().getColor(R.color.all_transparent), 10));
        adapter = new NewsListAdapter(context);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, Object item) {
                // The item is looked up by position through the adapter; the Object argument of
                // itemClick is not used.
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
                // A newstype of zero or less is replaced by 1001. The write goes back into the
                // shared data object, so later clicks and rebinds also see 1001.
                if (newsData.newstype <= 0) {
                    newsData.newstype = 1001;
                }
                entity.setNewstype(Integer
                        .toString(newsData.newstype));

                // Navigation happens first, on the UI thread; tracking follows in the background
                // and cannot delay it.
                NewsSkipUtils.skipNews(activity, entity);
                // Each non-empty tracker URL gets its own GET. A failure on one URL is caught and
                // printed and the loop goes on; the outer catch silently drops anything else.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (newsData.click_trackers != null) {
                                for (String url : newsData.click_trackers) {
                                    if (!TextUtils.isEmpty(url)) {
                                        try {
                                            OkHttpHelper.getInstance().get(url);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {

                        }
                    }
                }).start();
            }
        });
        recyclerView.setAdapter(adapter);
        return ret;
    }
}
