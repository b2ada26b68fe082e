/*
 * Shows a pull-to-refresh channel list whose header holds an image carousel and two fixed tiles.
 * onActivityCreated inflates the header, binds the tile views through initHeadLayout, wires
 * XxPdChannelAction and the LearnChannlAdapter, and starts the first load. On a refresh, each
 * response fills the carousel from getData1; the first two getData2 entries go to the tiles
 * through initHeadLayoutByDate and the rest go to the list. Later pages append all getData2
 * entries to the list. Taps on a tile or on an adapter row open XcPdListActivity with that entry's
 * id and name, while list item clicks of certain show types open NewsDetailActivity.
 */
package net.dravator.mainclient.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.entity.HomeNewsEntity;
import net.dravator.mainclient.util.view.ViewConstansPointUtil;
import com.cyraren.view.ListViewInViewPage;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.XxPdChannelAction;
import net.dravator.mainclient.activity.NewsDetailActivity;
import net.dravator.mainclient.activity.XcPdListActivity;
import net.dravator.mainclient.adapter.LearnChannlAdapter;
import net.dravator.mainclient.adapter.MainBigImageAdapter;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.entity.XxpdChannelEntity;
import net.dravator.mainclient.entity.XxpdListEntity;

/**
 * 学习频道
 * 
 */
public class LearningChannelFragment extends CommBaseFragment {

    /**
     * Carousel inside the list header; constans also uses it for hit testing.
     */
    private ListViewInViewPage viewPager;
    private MainBigImageAdapter<HomeNewsEntity> imageAdapter;
    private boolean hasAdvert = true;
    private LearnChannlAdapter listMainAdapter = null;
    private TextView tvCurrNum;
    private TextView tvTitle;
    /**
     * Two fixed header tiles: rlplanone shows the first data2 entry and rlplanone1 the second,
     * each with a text overlay layout used when there is no thumbnail.
     */
    private RelativeLayout rlplanone, rlplanone1, rltextlayout, rltextlayout1;
    private String cursor;
    private ImageView ivlodingpic, ivlodingpic1;
    private TextView tvsubtitle, tvsubtitle1, tvsubtitlebig1, tvsubtitlebig;
    /**
     * Staging buffer for one response: filled in onPostExecute, handed to the adapter, then
     * cleared.
     */
    private ArrayList<Object> alNewslist = new ArrayList<Object>();

    /**
     * Holds at most the first two data2 entries of the latest refresh, the ones shown in the
     * header tiles.
     */
    private ArrayList<Object> topListDate = new ArrayList<Object>();
    private XxPdChannelAction mainJiaoDianAction = null;
    private String showData;
    private String showType;
    private String columnId;

    public LearningChannelFragment() {
        super();
    }

    /**
     * Only showData, showType and cursor are kept.
     */
    @SuppressLint("ValidFragment")
    public LearningChannelFragment(int hidetitle, String showData,
            String showType, String cursor) {
        this.showData = showData;
        this.showType = showType;
        this.cursor = cursor;
    }

    /**
     * columnId is only handed to the carousel adapter.
     */
    @SuppressLint("ValidFragment")
    public LearningChannelFragment(String columnId) {
        this.columnId = columnId;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_fragment, null);
        // Base-class setup for the list and the empty-data view, done here so onActivityCreated
        // can use listView and uiNotDataView.
        super.initXListView(view);
        super.initNotDataView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setDivider(null);
        // A ColorDrawable of color 0 is fully transparent, so pressing a row shows no highlight.
        listView.setSelector(new ColorDrawable(0));
        View convertView = this.getActivity().getLayoutInflater()
                .inflate(R.layout.xxpd_advert_page_layout, null);
        // Tile views must be bound before any response arrives, because initHeadLayoutByDate
        // writes to them.
        initHeadLayout(convertView);
        tvCurrNum = (TextView) convertView.findViewById(R.id.tvCurrNum);
        // Counter and title stay hidden until setShowNum has at least one carousel page to
        // describe.
        tvCurrNum.setVisibility(View.INVISIBLE);
        tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.INVISIBLE);
        viewPager = (ListViewInViewPage) convertView
                .findViewById(R.id.viewPager);
        imageAdapter = new MainBigImageAdapter<HomeNewsEntity>(
                this.getActivity(), columnId);
        viewPager.setAdapter(imageAdapter);
        listView.addXHeadView(convertView, false);
        // Each page change refreshes the "k/n" counter and the title for the new page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                setShowNum(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        mainJiaoDianAction = new XxPdChannelAction(this.getActivity());
        mainJiaoDianAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                XxpdChannelEntity dianEntity = (XxpdChannelEntity) mainJiaoDianAction
                        .getData();
                // Only a non-null response whose state is "success" is used; anything else stops
                // the refresh and hides load-more.
                if (dianEntity != null
                        && dianEntity.getState().equals("success")) {

                    if (isRefresh) {
                        // A refresh replaces the list content instead of appending to it.
                        listMainAdapter.clear();
                        ArrayList<HomeNewsEntity> alNews = new ArrayList<HomeNewsEntity>();
                        ArrayList<MainJiaoDianChildListEntity> daArrayListAdv = dianEntity
                                .getData1();
                        if (daArrayListAdv != null && daArrayListAdv.size() > 0) {
                            // Each data1 entry becomes a HomeNewsEntity for the carousel: topic
                            // becomes the short title, showData the id, and showType the news
                            // type.
                            for (int i = 0; i < daArrayListAdv.size(); i++) {
                                MainJiaoDianChildListEntity childListEntity = daArrayListAdv
                                        .get(i);
                                HomeNewsEntity newsEntity = new HomeNewsEntity();
                                newsEntity.setShortTitle(childListEntity
                                        .getTopic());
                                newsEntity.setHomeThumb(childListEntity
                                        .getHomeThumb());
                                newsEntity.setId(childListEntity.getShowData());
                                newsEntity.setNewsType(childListEntity
                                        .getShowType());
                                newsEntity.setsTitle(childListEntity
                                        .getsTitle());
                                newsEntity.setSlinkUrl(childListEntity
                                        .getLinkUrl());
                                newsEntity.setCommentStatus(childListEntity
                                        .getCommentStatus());
                                alNews.add(newsEntity);
                            }

                            // The carousel is rebuilt only when data1 has items; a missing or
                            // empty data1 leaves the previous pages in place.
                            if (alNews.size() > 0) {
                                imageAdapter.clear();
                                imageAdapter.notifyDataSetChanged();
                                imageAdapter.addList(alNews);
                                listView.showHeadView();
                                // Resets the counter and jumps to page 0 without animation, e.g.
                                // with 4 pages the counter reads "1/4".
                                setShowNum(0);
                                viewPager.setCurrentItem(0, false);
                            }
                        }

                        if (dianEntity.getData2() != null) {
                            ArrayList<XxpdListEntity> arrayListxxpd = dianEntity
                                    .getData2();
                            if (arrayListxxpd != null
                                    && arrayListxxpd.size() > 0) {
                                // 第一二组date加入到一个arraylist 可以直接遍历绘制布局
                                int topCount = Math.min(2, arrayListxxpd.size());
                                // topCount is min(2, size): with 5 entries, entries 0 and 1 fill
                                // the tiles and entries 2 to 4 go to the list; with 1 entry, only
                                // the first tile is filled and the list gets nothing. Clearing
                                // first stops tiles from a previous refresh lingering.
                                topListDate.clear();
                                topListDate
                                        .addAll(arrayListxxpd.subList(0, topCount));
                                initHeadLayoutByDate(topListDate);
                                // addAll copies the entries out of the subList view into the
                                // buffer.
                                alNewslist.addAll(arrayListxxpd
                                        .subList(topCount, arrayListxxpd.size()));
                            }
                        }

                    } else {
                        // Later pages append every data2 entry to the list; the tiles are left
                        // unchanged.
                        if (dianEntity.getData2() != null) {

                            alNewslist.addAll(dianEntity.getData2());
                        }
                    }

                    // The buffer is cleared after being passed to the adapter so the next response
                    // does not resend these rows.
                    if (alNewslist != null && alNewslist.size() > 0) {
                        listMainAdapter.setList(alNewslist, true);
                        alNewslist.clear();
                    }
                    uiNotDataView.gone();
                    stopRefresh();
                } else {
                    stopRefresh();
                    showLoadMore(false);
                    // The empty-data view can only appear after a failed refresh, never after a
                    // failed later page.
                    if (isRefresh && hasData(listMainAdapter)) {
                        uiNotDataView.show();
                    }
                }
            }
        });

        listMainAdapter = new LearnChannlAdapter(this.getActivity());
        // Adapter row taps open the channel list for that entry's id and name; a null entry is
        // ignored.
        listMainAdapter
                .setXcpdOnItemClickEventListener(new LearnChannlAdapter.XcpdOnItemClickEventListener() {

                    @Override
                    public void onclickCallBack(
                            XxpdListEntity childListEntity) {
                        if (childListEntity != null) {
                            XcPdListActivity.commentLauncher(getActivity(),
                                    childListEntity.getId(),
                                    childListEntity.getName());
                        }
                    }
                });

        // The adapter is installed only after its click listener is set.
        setAdater(listMainAdapter);

        // The first load starts only after both adapters exist, because onPostExecute writes to
        // listMainAdapter and imageAdapter.
        startRefresh();
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    /**
     * position - 1 skips the header row. Only items whose show type is one of the three listed
     * codes open NewsDetailActivity, with the "newsType" and "id" extras. Other items, and any
     * exception such as a failed cast, leave the tap doing nothing.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        super.onItemClick(parent, view, position, id);
        try {
            MainJiaoDianChildListEntity childListEntity = (MainJiaoDianChildListEntity) listMainAdapter
                    .getItem(position - 1);
            if (childListEntity != null
                    && (childListEntity.getShowType().equals("600001")
                            || childListEntity.getShowType().equals("600011")
                            || childListEntity.getShowType().equals("600002"))) {
                Bundle extras = new Bundle();
                extras.putString("newsType", childListEntity.getShowType());
                extras.putString("id", childListEntity.getShowData());
                NewsDetailActivity.launcher(getActivity(),
                        NewsDetailActivity.class, extras);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes a one-based counter, e.g. index 0 of 3 shows "1/3", plus that page's title; it does
     * nothing when the carousel is empty.
     */
    private void setShowNum(int currIndex) {
        int count = imageAdapter.getCount();
        if (count > 0) {

            try {
                tvCurrNum.setText((currIndex + 1) + "/" + count);
                HomeNewsEntity newsAdvertEntity = imageAdapter
                        .getItem(currIndex);
                tvTitle.setText(newsAdvertEntity.getShortTitle());
                tvCurrNum.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.e("ZGWS3",
                        "exception in TxtNewsFragment setShowNum :"
                                + e.toString());
            }

        }

    }

    /**
     * Tests whether a screen point falls inside the carousel.
     */
    public boolean constans(int xPostion, int yPostion) {
        return ViewConstansPointUtil.checkViewConstansPoint(viewPager,
                xPostion, yPostion);
    }

    /**
     * A refresh clears the cursor; the request itself carries only the isRefresh flag.
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        if (isRefresh) {
            cursor = "";
        }
        uiNotDataView.gone();
        mainJiaoDianAction.load(isRefresh);
    }

    /**
     * Binds the header's tile views from the inflated header layout; this must run before
     * initHeadLayoutByDate.
     */
    public void initHeadLayout(View convertView) {
        tvsubtitle = (TextView) convertView.findViewById(R.id.tvsubtitle);

        rlplanone = (RelativeLayout) convertView.findViewById(R.id.rlplanone);

        rlplanone1 = (RelativeLayout) convertView.findViewById(R.id.rlplanone1);
        ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);

        ivlodingpic1 = (ImageView) convertView.findViewById(R.id.ivlodingpic1);
        tvsubtitle = (TextView) convertView.findViewById(R.id.tvsubtitle);
        tvsubtitle1 = (TextView) convertView.findViewById(R.id.tvsubtitle1);
        tvsubtitlebig1 = (TextView) convertView.findViewById(R.id.tvsubtitlebig1);
        tvsubtitlebig = (TextView) convertView.findViewById(R.id.tvsubtitlebig);

        rltextlayout = (RelativeLayout) convertView
                .findViewById(R.id.rltextlayout);
        rltextlayout1 = (RelativeLayout) convertView
                .findViewById(R.id.rltextlayout1);
    }

    /**
     * 第一组数据填充到顶部布局 包含第2组 tab布局
     */
    public void initHeadLayoutByDate(ArrayList<Object> alObjects) {
        // Index 0 feeds the first tile and index 1 the second. A tile with no entry becomes
        // INVISIBLE, so it keeps its space, and its click listener is removed so a stale entry
        // cannot be opened.
        final int firstEntityposition = 0;
        final int secEntityposition = 1;
        if (firstEntityposition < alObjects.size()) {
            // Entries must be XxpdListEntity; any other type fails this cast.
            final XxpdListEntity indexEntity = (XxpdListEntity) alObjects
                    .get(firstEntityposition);
            rlplanone.setVisibility(View.VISIBLE);
            tvsubtitle.setText(indexEntity.getName());
            tvsubtitlebig.setText(indexEntity.getName());
            String img = indexEntity.getUnSelectThumb();
            // With a thumbnail, the text overlay is hidden and the image loads with news_list_bg
            // as the placeholder. With a null or empty thumbnail, the name text overlay is shown
            // instead.
            if (!TextUtils.isEmpty(img)) {
                rltextlayout.setVisibility(View.GONE);
                MainApplication
                        .getInstance_2()
                        .getImageLoaderUtils()
                        .display(indexEntity.getUnSelectThumb(),
                                ivlodingpic, R.drawable.news_list_bg);
            } else {
                rltextlayout.setVisibility(View.VISIBLE);
            }
            // The entry is captured as final, so each tap opens the channel list of the entry
            // shown at the last refresh.
            rlplanone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    XcPdListActivity.commentLauncher(getActivity(),indexEntity.getId(),indexEntity.getName());
                    
                }
            });
        } else {
            rlplanone.setVisibility(View.INVISIBLE);
            rlplanone.setOnClickListener(null);
        }
        // The second tile follows the same rules as the first, using index 1.
        if (secEntityposition < alObjects.size()) {
            final XxpdListEntity indexEntityTwo = (XxpdListEntity) alObjects
                    .get(secEntityposition);
            rlplanone1.setVisibility(View.VISIBLE);
            tvsubtitle1.setText(indexEntityTwo.getName());
            tvsubtitlebig1.setText(indexEntityTwo.getName());
            String img = indexEntityTwo.getUnSelectThumb();
            if (!TextUtils.isEmpty(img)) {
                rltextlayout1.setVisibility(View.GONE);
                MainApplication
                        .getInstance_2()
                        .getImageLoaderUtils()
                        .display(indexEntityTwo.getUnSelectThumb(),
                                ivlodingpic1, R.drawable.news_list_bg);
            } else {
                rltextlayout1.setVisibility(View.VISIBLE);
            }
            rlplanone1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    XcPdListActivity.commentLauncher(getActivity(),indexEntityTwo.getId(),indexEntityTwo.getName());
                    
                }
            });
        } else {
            rlplanone1.setVisibility(View.INVISIBLE);
            rlplanone1.setOnClickListener(null);
        }
    }

}
