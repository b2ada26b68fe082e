/*
 * Shows the user's collected news in a swipe-menu list, where each row's swipe menu offers a
 * single delete button. initWidget builds the adapter and a CollectionNewsAction, registers one
 * task listener for every reply, and starts the full load. The listener branches on the action's
 * doType: for 2 it treats the data as a delete result and removes the row, and otherwise it treats
 * the data as a list of NewsEntity to show. The fields position and toBeDeleteItemId carry one
 * pending delete from the menu click to that reply.
 */
package net.dravator.mainclient.activity.user;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.CollectionNewsAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.comm.IListViewScoll;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.file.CollectionStatusUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.swipemenu.SwipeMenu;
import net.dravator.mainclient.widget.swipemenu.SwipeMenuCreator;
import net.dravator.mainclient.widget.swipemenu.SwipeMenuItem;
import net.dravator.mainclient.widget.swipemenu.SwipeMenuListView;

/**
 * 收藏新闻页面
 */
public class CollectionNewsActivity extends BaseActivity implements IListViewScoll {

    /**
     * One action object serves both the list load and every delete, so its getDoType and getData
     * describe whichever request finished last.
     */
    private CollectionNewsAction collectionNewsAction;
    private SwipeMenuListView swipList;
    private NewsLiveBaseAdapter itemAdapter;
    private View guid;
    /**
     * Adapter index of the row being deleted, kept so the reply handler can remove the same row;
     * -1 until the first delete.
     */
    private int position = -1;
    /**
     * Id of the entry whose delete is in flight; it is non-null only between the request and its
     * reply.
     */
    private String toBeDeleteItemId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_news_activity);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        showLeftButton("我的收藏", R.drawable.white_back_click);
        initWidget();
        initMenuListViwe();
    }

    private void initMenuListViwe() {
        swipList.setFadingEdgeLength(0);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // The created menu has exactly one item, which is why index 0 in the click handler
                // is the delete action.
                SwipeMenuItem delItem = new SwipeMenuItem(
                        getApplicationContext());
                delItem.setBackground(new ColorDrawable(Color.rgb(255, 255, 255)));
                delItem.setWidth(DensityUtil.dip2px(CollectionNewsActivity.this,
                        70));
                delItem.setIcon(R.drawable.icon_del);
                menu.addMenuItem(delItem);
            }
        };
        swipList.setMenuCreator(creator);
        swipList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int itemPosition, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Only one pending delete is tracked. A second swipe-delete before the
                        // first reply arrives is ignored.
                        if (toBeDeleteItemId != null) {
                            break;
                        }
                        position = itemPosition;
                        // The entity is read from the adapter at the swiped index, and its id and
                        // news type are both passed to the delete request.
                        NewsEntity model = (NewsEntity) itemAdapter.getItem(position);
                        toBeDeleteItemId = model.getId();
                        collectionNewsAction.del(model.getId(), model.getNewstype());
                        break;
                }
                return false;
            }
        });
        swipList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any non-idle scroll state (touch scrolling or fling) counts as scrolling.
                if (scrollState > 0) {
                    isScroll = true;
                } else {
                    isScroll = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The adapter is only told the visible range while the list is actively scrolling,
                // and both ends are shifted by two before being passed on.
                if (isScroll) {
                    itemAdapter
                            .setPositionArr(swipList.getFirstVisiblePosition() + 2,
                                    swipList.getLastVisiblePosition() + 2);
                }
            }
        });
    }


    @Override
    protected void onStop() {
        // The adapter is created in initWidget, which runs from onCreate, but the check still
        // protects setStop if creation never got that far.
        if (itemAdapter != null) {
            itemAdapter.setStop();
        }
        super.onStop();
    }

    private View ivCollectionNull;
    private boolean isScroll = false;

    public void initWidget() {
        guid = findViewById(R.id.guid);
        // The guide overlay starts hidden here; clicking it stores false under the guid preference
        // key and hides it again.
        guid.setVisibility(View.GONE);
        guid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesBase.getInstance(CollectionNewsActivity.this).saveParams("guid", false);
                guid.setVisibility(View.GONE);
            }
        });
        ivCollectionNull = findViewById(R.id.ivCollectionNull);
        swipList = (SwipeMenuListView) findViewById(R.id.swipList);
        swipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemAdapter.getItem(position);
                NewsEntity newsEntity = (NewsEntity) itemAdapter.getItem(position);
                // Rows of these two show types are handled inside the adapter with the clicked
                // view, and every other row opens through NewsSkipUtils.
                if (newsEntity.getShowtype().equals("3008") || newsEntity.getShowtype().equals("3013")) {
                    itemAdapter.setVideoClickInfo(view, position);
                } else {
                    NewsSkipUtils.skipNews(CollectionNewsActivity.this, newsEntity);
                }
            }
        });

        itemAdapter = new NewsLiveBaseAdapter(this);
        // The adapter gets this activity as its IListViewScoll, so it can call back into
        // fullScreen, unFullScreen and scroll.
        itemAdapter.setListViewScroll(this);
        swipList.setAdapter(itemAdapter);

        collectionNewsAction = new CollectionNewsAction(this);
        collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onPostExecute() {
                // A null result skips both branches: the empty view and the right button are
                // hidden, and no row is changed.
                Object object = collectionNewsAction.getData();
                if (object != null) {
                    // doType 2: result of a delete request
                    if (collectionNewsAction.getDoType() == 2) {
                        ResultModel<Object> del = (ResultModel<Object>) object;
                        if (del.isSuccState()) {
                            // This removes the row stored when the delete was requested, not one
                            // looked up again by toBeDeleteItemId.
                            itemAdapter.removeItem(position);
                            // The local collected flag is set to 0 once the server confirms.
                            CollectionStatusUtil.save(
                            		CollectionNewsActivity.this, toBeDeleteItemId, 0);
                            // The preference stored under the shoucang prefix plus the id is
                            // overwritten with an empty string as part of the same cleanup.
                            SharedPreferencesBase.getInstance(CollectionNewsActivity.this)
                                    .saveParams("shoucang" + toBeDeleteItemId, "");
                            ToastView.showLong("删除成功");
                        }
                        // This runs whether or not the delete succeeded, so the empty view always
                        // reflects the adapter's current contents.
                        ArrayList<Object> newsEntities = itemAdapter.getAlObjects();
                        if (newsEntities != null && newsEntities.size() > 0) {
                            ivCollectionNull.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetInvalidated();
                            // Setting the adapter again after invalidation makes the list rebuild
                            // its rows from the shortened data.
                            swipList.setAdapter(itemAdapter);
                        } else {
                            ivCollectionNull.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Any reply whose doType is not 2 is cast to a list of entities, so every
                        // other request type must return that shape.
                        ArrayList<NewsEntity> collectionNewsModels = (ArrayList<NewsEntity>) object;
                        // isRefresh is an inherited field; when it is true the old rows are
                        // cleared before the new page is added.
                        if (isRefresh) {
                            itemAdapter.clear();
                        }
                        // An empty or null list leaves any existing rows in place and only shows
                        // the empty-state view.
                        if (collectionNewsModels != null && collectionNewsModels.size() != 0) {
                            itemAdapter.setList(collectionNewsModels, true);
                            ivCollectionNull.setVisibility(View.GONE);
                            btnRight.setVisibility(View.GONE);
                        } else {
                            ivCollectionNull.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ivCollectionNull.setVisibility(View.GONE);
                    btnRight.setVisibility(View.GONE);
                }
                // The pending id is cleared for every delete reply, including failures and null
                // data, so the next swipe-delete is accepted again.
                if (collectionNewsAction.getDoType() == 2) {
                    toBeDeleteItemId = null;
                }
            }
        });
        collectionNewsAction.findByAllNews();
        // The empty-state view is made visible right after the load is requested, and the listener
        // hides it once entries arrive.
        ivCollectionNull.setVisibility(View.VISIBLE);
    }


    @Override
    public int fullScreen() {
        // The height is read before the title is hidden, so the caller gets the title's laid-out
        // height rather than that of a gone view.
        int titleHeight = findViewById(R.id.title).getHeight();
        findViewById(R.id.title).setVisibility(View.GONE);
        return titleHeight;
    }

    @Override
    public void unFullScreen() {
        findViewById(R.id.title).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, Back is consumed to leave video playback instead of closing the
            // screen.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                videoPlayBack();
                return true;
            } else {
                // After finish() the event still falls through to the superclass handler below.
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {

        return super.onKeyBack(keyCode, event);
    }


    @Override
    public void scroll(int x, int y, boolean isFullScreen) {
        // The scrollbar is off in full screen, but scrolling itself is only enabled then, via
        // setScrollable(isFullScreen).
        swipList.setVerticalScrollBarEnabled(!isFullScreen);
        swipList.scrollTo(x, y);
        swipList.setFocusable(true);
        swipList.setScrollable(isFullScreen);
    }


}
