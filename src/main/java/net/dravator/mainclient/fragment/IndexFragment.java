/*
 * Shows a pull-to-refresh list whose header is a swipeable image carousel with a "current/total"
 * counter and a title. onActivityCreated builds the header and wires two actions, then starts the
 * first load. Each response from MainJiaoDianAction fills the carousel from getData1 and the list
 * from getData2 and getData3 on a refresh, but only appends getData3 on a later page. The cursor
 * field carries paging state from one response into the next request. Attention taps require
 * login, then go through AttentionAction, whose result updates that row's state in the adapter.
 */
package net.dravator.mainclient.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import net.dravator.mainclient.widget.ToastView;
import com.cyraren.entity.HomeNewsEntity;
import net.dravator.mainclient.util.view.ViewConstansPointUtil;
import com.cyraren.view.ListViewInViewPage;

import java.util.ArrayList;

import net.dravator.inter.comm.IAttentionListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.action.AttentionAction;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.MainJiaoDianAction;
import net.dravator.mainclient.activity.WapActivity;
import net.dravator.mainclient.activity.XHJJActivity;
import net.dravator.mainclient.adapter.ListMainAdapter;
import net.dravator.mainclient.adapter.MainBigImageAdapter;
import net.dravator.mainclient.entity.AttitudeEntity;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.entity.MainJiaoDianEntity;
import net.dravator.mainclient.help.LoginHelper;
import net.dravator.mainclient.util.FragmentOnItenClickUnits;
import net.dravator.mainclient.util.JiaoDianListUnits;

/**
 * “头版 + 聚焦 ”       头版带广告滚动页面
 */
public class IndexFragment extends CommBaseFragment {

    /**
     * Carousel inside the list header; constans also uses it for hit testing.
     */
    private ListViewInViewPage viewPager;
    private MainBigImageAdapter<HomeNewsEntity> imageAdapter;
    private boolean hasAdvert = true;
    private ListMainAdapter listMainAdapter = null;
    private TextView tvCurrNum;
    private TextView tvTitle;
    /**
     * Paging cursor: replaced by every successful response, cleared in onLoadData on refresh, and
     * sent with each load.
     */
    String cursor;
    /**
     * Staging buffer for one response: filled in onPostExecute, handed to the adapter, then
     * cleared, so it is empty between responses.
     */
    private ArrayList<Object> alNewslist = new ArrayList<Object>();
    MainJiaoDianAction mainJiaoDianAction = null;
    private AttentionAction attentionAction = null;
    private String showData;
    private String showType;
    private String columnId;

    public IndexFragment() {
        super();
    }

    /**
     * Only showData, showType and cursor are kept; showData and showType are sent with every load
     * request.
     */
    @SuppressLint("ValidFragment")
    public IndexFragment(int hidetitle, String showData, String showType,
            String cursor) {
        this.showData = showData;
        this.showType = showType;
        this.cursor = cursor;
    }

    /**
     * columnId is only handed to the carousel adapter.
     */
    @SuppressLint("ValidFragment")
    public IndexFragment(String columnId) {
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
        View convertView = this.getActivity().getLayoutInflater()
                .inflate(R.layout.index_advert_page_layout, null);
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

        mainJiaoDianAction = new MainJiaoDianAction(this.getActivity());
        mainJiaoDianAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                MainJiaoDianEntity dianEntity = (MainJiaoDianEntity) mainJiaoDianAction
                        .getData();
                // Only a non-null response whose state is "success" is used; anything else stops
                // the refresh and hides load-more.
                if (dianEntity != null
                        && dianEntity.getState().equals("success")) {
                    // Saved before the refresh/page split so both kinds of load advance the
                    // cursor.
                    cursor = dianEntity.getCursor();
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
                                newsEntity.setSlinkUrl(childListEntity
                                        .getLinkUrl());
                                newsEntity.setsTitle(childListEntity
                                        .getsTitle());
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
                                // with 3 pages the counter reads "1/3".
                                setShowNum(0);
                                viewPager.setCurrentItem(0, false);
                            }
                        }

                        if (dianEntity.getData2() != null) {
                            alNewslist.addAll(JiaoDianListUnits
                                    .doHandleListData(dianEntity.getData2()));
                        }
                        if (dianEntity.getData3() != null) {
                            // A placeholder entity with default key 2 is inserted between the
                            // data2 rows and the data3 rows.
                            MainJiaoDianChildListEntity intoline = new MainJiaoDianChildListEntity();
                            intoline.setDefaultKey(2);
                            alNewslist.add(intoline);
                            alNewslist.addAll(dianEntity.getData3());
                        }

                    } else {
                        // On a later page only data3 is appended; data1 and data2 are ignored.
                        if (dianEntity.getData3() != null) {
                            System.out.println(dianEntity.getData3().size()
                                    + "长度");
                            alNewslist.addAll(dianEntity.getData3());
                        }
                    }

                    // The buffer is cleared after being passed to the adapter so the next response
                    // does not resend these rows.
                    if (alNewslist != null && alNewslist.size() > 0) {
                        listMainAdapter.setList(alNewslist, true);
                        alNewslist.clear();
                    }
                    uiNotDataView.gone();
                    /**
                     * 1 表示显示加载更多条目
                     */
                    String hasmore = dianEntity.getHas_more();
                    // Load-more is shown only when has_more equals "1"; a null or any other value
                    // hides it.
                    showLoadMore("1".equals(hasmore));
                    stopRefresh();
                } else {
                    stopRefresh();
                    showLoadMore(false);
                    if (isRefresh && hasData(listMainAdapter)) {
                        uiNotDataView.show();
                    }
                }
            }
        });

        listMainAdapter = new ListMainAdapter(this.getActivity());
        setAdater(listMainAdapter);

        listMainAdapter
                .setAttentionListener(new IAttentionListener() {

                    @Override
                    public void attention(String atentionId,String layoutId, int position) {
                        // LoginHelper.login reports whether the user is logged in; the attention
                        // request is sent only in that case.
                        boolean flag = LoginHelper.login(getActivity(), true);
                        if (flag) {
                            String attantionType ="";
                            // layoutId "1" maps to attention type "1"; every other layoutId maps
                            // to "0".
                            if (layoutId.equals("1")) {
                                attantionType = "1";
                            } else {
                                attantionType = "0";
                            }
                            // The row position travels with the request so the result can update
                            // the same row.
                            attentionAction.load(atentionId, attantionType,position);
                        }
                    }

                    @Override
                    public void column(String title, String showUrl) {
                        WapActivity.wapLauncher(getActivity(), title, showUrl);

                    }

                    @Override
                    public void into_Xhjj() {
                        XHJJActivity.commentLauncher(getActivity(),
                                "新华聚焦");
                    }

                });

        // Assigned after the adapter listener that uses it; that listener reads it only on a user
        // tap, after this method has finished.
        attentionAction = new AttentionAction(this.getActivity());
        attentionAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                AttitudeEntity attitudeEntity = (AttitudeEntity) attentionAction
                        .getData();
                if (attitudeEntity != null) {
                    // The returned action id is flipped for the row: "1" becomes "2", any other
                    // value becomes "1".
                    String type = attentionAction.getActionId();
                    type = type.equals("1") ? "2" : "1";
                    listMainAdapter.updateAtion(attentionAction.getPosition(),
                            type);
                    ToastView.showToast(attitudeEntity.getData());
                }
            }
        });
        // The first load starts only after both adapters exist, because onPostExecute writes to
        // listMainAdapter and imageAdapter.
        startRefresh();
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    /**
     * position - 1 skips the header row, so list position 1 maps to adapter index 0; any
     * exception, such as a failed cast, is swallowed and the tap does nothing.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        super.onItemClick(parent, view, position, id);
        try {
            MainJiaoDianChildListEntity childListEntity = (MainJiaoDianChildListEntity) listMainAdapter
                    .getItem(position - 1);
            if (childListEntity != null) {
                FragmentOnItenClickUnits.dohandelItem(childListEntity,
                        getActivity());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes a one-based counter, e.g. index 2 of 5 shows "3/5", plus that page's title; it does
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
     * A refresh clears the cursor so the first page is requested; later pages send the cursor from
     * the last response.
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        if (isRefresh) {
            cursor = "";
        }
        uiNotDataView.gone();
        mainJiaoDianAction.load(showData, showType, cursor, isRefresh);
    }
}
