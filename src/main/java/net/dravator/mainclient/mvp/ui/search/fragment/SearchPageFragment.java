/*
 * Shows search results as tabbed category pages with a time-range filter, acting as the view side
 * of the search contract. doSearch, research and the filter callbacks store the word and ask the
 * injected presenter for results, always passing the shared timeType. showSearchList hands the
 * results to the pager adapter and rebuilds the tabs from the returned categories. It then picks
 * the page to show from the flags read in initBundle, or from lastSelectedIndex. Each page change
 * records analytics, posts the previous page's category on EventBus and stops the previous page's
 * fragment.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import viewdefaults.NewsViewDefaults;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.search.DaggerSearchPageAndResultComponent;
import net.dravator.mainclient.di.module.search.SearchResultModule;
import net.dravator.mainclient.mvp.contract.search.SearchResultContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.SearchCategoryEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchFilerEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchResultEntity;
import net.dravator.mainclient.mvp.model.event.SearchCategoryEvent;
import net.dravator.mainclient.mvp.presenter.search.SearchResultPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;
import net.dravator.mainclient.mvp.ui.search.adapter.SearchFilerAdapter;
import net.dravator.mainclient.mvp.ui.search.adapter.SearchResultPagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

import org.greenrobot.eventbus.EventBus;

public class SearchPageFragment extends HBaseTitleFragment<SearchResultPresenter> implements SearchResultContract.View {

    @BindView(R.id.tabsearchNavigation)
    SlidingTabLayout10 tabsearchNavigation;
    @BindView(R.id.searchViewPager)
    UITabViewPager searchViewPager;
    protected SearchResultPagerAdapter pagerFragmentAdapter;
    /**
     * -1 means no page has been selected yet, so the first onPageSelected has no previous page to
     * stop.
     */
    private int currentIndex = -1;
    private String searchWord;
    @BindView(R.id.ic_search_filter)
    ImageView ic_search_filter;
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.layout_filter)
    View layout_filter;
    @BindView(R.id.view_filter_blank)
    View view_filter_blank;
    /**
     * Reapplied by showSearchList when no flag picks a page, so a new search keeps the user on the
     * same tab.
     */
    private int lastSelectedIndex = 0;
    /**
     * These are read only in initBundle. They choose which page showSearchList opens, and isYouth
     * is also handed to the adapter.
     */
    private boolean isSearchAccount;
    private boolean isYouth;
    private boolean isLive;
    /**
     * Filter mode, 0 to 4, taken from the filter list. Every search call passes it, and
     * onFilterChange shows the plain icon only for 0.
     */
    int timeType = 0;
    /**
     * Must stay in step with layout_filter's visibility; the icon listener and hideFilterLayout
     * change both together.
     */
    boolean isShowFilterLayout = false;
    public static SearchPageFragment newInstance() {
        return new SearchPageFragment();
    }
    private String getVideoPlayTag() {
        return SearchPageFragment.class.getSimpleName();
    }
    /**
     * One-shot flag: showSearchList moves to page 1, clears the flag, and gives it priority over
     * the account and live flags.
     */
    private boolean needJumpToChinaSo = false;
    private boolean needJumpToLive = false;

    private void onPageChangeCall(int position) {
        onSelectedPage(position);
    }

    /**
     * fragment选中时统计
     *
     * @param position
     */
    private void onSelectedPage(int position) {
        String tabName = pagerFragmentAdapter.getPageTitle(position) + "";
        ParamsBuilder.getInstance().addParam("tab_name", tabName).addFlag("click_search_tab");
    }


    /**
     * The stored word lets onClickEmptyLayout and filter changes repeat the same search.
     */
    public void doSearch(String searchWord) {
        this.searchWord = searchWord;
        mPresenter.getSearchList(timeType, searchWord, 0, 1);
        hideFilterLayout();
    }

    /**
     * Closes the filter panel and resets its toggle state, so the next icon click opens it again.
     */
    private void hideFilterLayout() {
        isShowFilterLayout = false;
        layout_filter.setVisibility(View.GONE);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_page;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle all three flags stay false, so showSearchList falls back to
        // lastSelectedIndex.
        if (bundle != null) {
            isSearchAccount = bundle.getBoolean(SearchActivity.BUNDLE_KEY_SEARCH_ACCOUNT, false);
            isYouth = bundle.getBoolean(SearchActivity.BUNDLE_KEY_IS_YOUTH, false);
            isLive = bundle.getBoolean(SearchActivity.BUNDLE_KEY_IS_LIVE, false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only a SearchActivity host can supply a pending action; other hosts skip this step.
        if (getActivity() instanceof SearchActivity) {
            Runnable peddingRunable = ((SearchActivity) getActivity()).getPeddingRunable();
            if (peddingRunable != null) {
                peddingRunable.run();
            }
        }

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // The empty layout starts hidden on a white background, with the no-result image and text
        // ready for when it is shown.
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyLayout.setBackgroundColor(Color.WHITE);
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        mEmptyLayout.setNoDataContent(getString(R.string.no_search_result));
        // The youth flag is set before the adapter is attached to the pager.
        pagerFragmentAdapter = new SearchResultPagerAdapter(mContext, getChildFragmentManager());
        pagerFragmentAdapter.setIsYouth(isYouth);
        searchViewPager.setAdapter(pagerFragmentAdapter);
        tabsearchNavigation.setViewPager(searchViewPager);
        tabsearchNavigation.setSmoothScrollingEnabled(false);
        searchViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Raised to 10 on the first selection and left alone after that, so the pager
                // keeps up to 10 pages on each side alive instead of the ViewPager default of 1.
                if (searchViewPager.getOffscreenPageLimit() < 10) {
                    searchViewPager.setOffscreenPageLimit(10);
                }
                // The previous page's category is posted, and its fragment stopped, before
                // currentIndex moves on; when the index is -1 there is nothing to stop.
                if (-1 != currentIndex) {
                    SearchCategoryEntity oldparentNews = pagerFragmentAdapter.getCategory(currentIndex);
                    if (oldparentNews != null) {
                        EventBus.getDefault().post(new SearchCategoryEvent(oldparentNews));
                    }
                    pagerFragmentAdapter.getItem(currentIndex).onStop();
                }
                currentIndex = position;
                onPageChangeCall(position);
                lastSelectedIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initFilterLayout();
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Retries with the stored word, which also closes the filter panel.
        doSearch(searchWord);
    }

    public void setNeedJumpToChinaSo(boolean needJumpToChinaSo) {
        this.needJumpToChinaSo = needJumpToChinaSo;
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Works like doSearch, except the presenter call carries an extra false argument.
     */
    public void research(String searchWord) {
        this.searchWord = searchWord;
        mPresenter.getSearchList(timeType, searchWord, 0, 1, false);
        hideFilterLayout();
    }

    public void setSearchTags(List<SearchCategoryEntity> listCategory) {
        if (listCategory != null && listCategory.size() > 0) {
            // This changes the caller's list. The first tab's text becomes a single space, and
            // below it gets the search icon, zero margins and a centred view.
            listCategory.get(0).setCategoryName(" ");
            pagerFragmentAdapter.setData(listCategory);
            pagerFragmentAdapter.notifyDataSetChanged();
            tabsearchNavigation.notifyDataSetChanged();
            tabsearchNavigation.setTabIcon(0, R.mipmap.ic_launcher_square_search);
            tabsearchNavigation.setTabMargin(0, 0f, 0f);
            View view = tabsearchNavigation.getTabView(0);
            // The cast requires tab 0's view to have RelativeLayout.LayoutParams, or it throws
            // ClassCastException.
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            view.setLayoutParams(relativeParams);
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the search component around this fragment as the contract's view and injects this
        // fragment.
        DaggerSearchPageAndResultComponent
                .builder()
                .appComponent(appComponent)
                .module(new SearchResultModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // showLoading, showNoData and showSearchList switch mEmptyLayout between error types 2, 5
        // and 4.
        mEmptyLayout.setErrorType(2);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // TextUtils.isEmpty also covers null, so an empty or null message shows no toast.
        if (TextUtils.isEmpty(message)) return;
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }
    /**
     * Latest value from showLoadMore, forwarded to setSearchData with the next results.
     */
    boolean loadMore;
    @Override
    public void showLoadMore(boolean b) {
        this.loadMore = b;
    }

    @Override
    public void showNoData(String message) {
        mEmptyLayout.setErrorType(5);
    }

    @Override
    public void showSearchList(SearchResultEntity data) {
        // A null response, or one with null categories, gives error type 5. An empty category list
        // still updates the adapter but changes no tabs and selects no page.
        if (data != null && data.getCategories() != null) {
            mEmptyLayout.setErrorType(4);
            pagerFragmentAdapter.setSearchData(timeType,data.getResultList(),searchWord,loadMore );
            setSearchTags(data.getCategories());
            if (data.getCategories() == null || data.getCategories().size() == 0)
                return;
            // The first matching rule picks the page: a pending jump goes to page 1, then the
            // account flag, then the live flag, otherwise lastSelectedIndex. For example, with
            // isSearchAccount set and id 9006 on the third category, page 2 is shown.
            if (needJumpToChinaSo) {
                needJumpToChinaSo = false;
                searchViewPager.setCurrentItem(1);
            } else if(isSearchAccount){
                int index = findAccountCategorieIndex(data.getCategories());
                searchViewPager.setCurrentItem(index);
            }else if(isLive){
                int index = findLiveIndex(data.getCategories());
                searchViewPager.setCurrentItem(index);
            }
            else {
                searchViewPager.setCurrentItem(lastSelectedIndex);
            }
        } else {
            mEmptyLayout.setErrorType(5);
        }
    }
    /**
     * Returns the position of the first category whose id is 9006, or 0 when none matches or the
     * list is null or empty.
     */
    private int findAccountCategorieIndex( List<SearchCategoryEntity> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getCategoryId() == 9006) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }
    /**
     * Same search as findAccountCategorieIndex, but for id 9004, with 0 as the fallback.
     */
    private int findLiveIndex(List<SearchCategoryEntity> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getCategoryId() == 9004) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }
    /**
     * killMyself, launchActivity and noMoreData pass this fragment to LoadMoreHelper.
     */
    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    private void initFilterLayout() {
        // Five fixed entries map their labels to modes 0 through 4 in order. timeType takes the
        // entry's mode, not its position, although here the two are the same.
        List<SearchFilerEntity> filerEntityList=new ArrayList<>();
        filerEntityList.add(new SearchFilerEntity("\u4e0d\u9650", 0));
        filerEntityList.add(new SearchFilerEntity("\u4e00\u5929\u5185", 1));
        filerEntityList.add(new SearchFilerEntity("\u4e00\u5468\u5185", 2));
        filerEntityList.add(new SearchFilerEntity("\u4e00\u6708\u5185", 3));
        filerEntityList.add(new SearchFilerEntity("\u4e00\u5e74\u5185", 4));
        SearchFilerAdapter filterAdapter=new SearchFilerAdapter(filerEntityList);
        filterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The selection is marked first, then the mode is read for the same position and
                // the search runs again.
                filterAdapter.setSelectPosition(position);
                timeType=filterAdapter.getData().get(position).getFilerMode();
                onFilterChange();
            }
        });
        // Adds the transparent spacer only when no decoration exists, so running this again on the
        // same RecyclerView does not stack spacers.
        if (rv_filter.getItemDecorationCount() == 0) {
            VerticalDividerItemDecoration.Builder builder = new VerticalDividerItemDecoration.Builder(mContext);
            builder.colorResId(R.color.transparent).sizeResId(R.dimen.size_12);
            rv_filter.addItemDecoration(builder.build());
        }
        rv_filter.setAdapter(filterAdapter);
        ic_search_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the panel between shown and hidden.
                isShowFilterLayout=!isShowFilterLayout;
                layout_filter.setVisibility(isShowFilterLayout?View.VISIBLE:View.GONE);
            }
        });

        // Tapping the blank area outside the options closes the panel.
        view_filter_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFilterLayout();
            }
        });
    }

    /**
     * The icon shows the plain image only for mode 0. The search that follows also closes the
     * panel and resets its toggle state, so the next icon click opens it again.
     */
    private void onFilterChange() {
        if (timeType == 0) {
            ic_search_filter.setImageResource(R.mipmap.ic_search_filter);
        } else {
            ic_search_filter.setImageResource(R.mipmap.ic_has_filter);
        }
        doSearch(searchWord);

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void handleNewsStaticInfo(Map map) {
        // Both handlers pass this fragment and the data to NewsViewDefaults.
        NewsViewDefaults.handleNewsStaticInfo(this,map);
    }
    @Override
    public void handleSupport(BaseResponse response) {
        NewsViewDefaults.handleSupport(this,response);

    }

}
