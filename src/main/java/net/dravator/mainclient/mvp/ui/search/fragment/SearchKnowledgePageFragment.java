/*
 * Hosts a tab strip over a pager of knowledge-search pages and hands each search word straight to
 * the pager adapter. The inherited title bar and divider are hidden. Selecting a page records its
 * tab title as an analytics parameter. doSearch uses the adapter that initWidget creates, so it is
 * meant to be called after that setup.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.main.adapter.KnowledgeSearchPagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class SearchKnowledgePageFragment extends HBaseTitleFragment {
    @BindView(R.id.tabsearchNavigation)
    SlidingTabLayout10 tabsearchNavigation;
    @BindView(R.id.searchViewPager)
    UITabViewPager searchViewPager;
    protected KnowledgeSearchPagerAdapter pagerFragmentAdapter;

    public static SearchKnowledgePageFragment newInstance() {
        return new SearchKnowledgePageFragment();
    }

    private void onPageChangeCall(int position){
        onSelectedPage(position);
    }

    /**
     * fragment选中时统计
     * @param position
     */
    private  void onSelectedPage(int position){
        // Appending an empty string turns the CharSequence title into a String; a null title
        // becomes the text "null" instead of throwing.
        String tabName = pagerFragmentAdapter.getPageTitle(position)+"";
        ParamsBuilder.getInstance().addParam("tab_name",tabName).addFlag("click_search_tab");
    }
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * The fragment keeps no copy of the word, so the search is never repeated from here.
     */
    public  void  doSearch( String searchWord) {
        pagerFragmentAdapter.search(searchWord);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_knowledge_page;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // The adapter is created on this fragment's own child manager, which is obtained with
        // getChildFragmentManager().
        pagerFragmentAdapter = new KnowledgeSearchPagerAdapter(getChildFragmentManager());
        searchViewPager.setAdapter(pagerFragmentAdapter);
        // The tab width is the screen's pixel width divided by 4.2 and then passed through px2dp.
        // For example, a 1080 px screen gives about 257 px before conversion, so a little over
        // four tabs fit across.
        tabsearchNavigation.setTabWidth(DensityUtils.px2dp(mContext, (float) (DensityUtils.getScreenWidth(mContext)/4.2)));
        tabsearchNavigation.setViewPager(searchViewPager);
        // Smooth scrolling is off, so the strip jumps straight to the selected tab.
        tabsearchNavigation.setSmoothScrollingEnabled(false);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
    }
}
