/*
 * Supplies one page per search category to a ViewPager, building a new fragment for each page.
 * setData fills the category list. setSearchData stores the time type, keyword, first-page results
 * and load-more flag that getItem reads later. Neither setter notifies the pager. Category 9006
 * gets an account search page, and 8001 gets a web page whose address comes from the app config or
 * a built-in default. Every other category gets a result list page. Only the first page receives
 * the stored results and the load-more flag.
 */
package net.dravator.mainclient.mvp.ui.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SearchCategoryEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchAccountFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchChinaWebLinkFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchResultFragment;

public class SearchResultPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<SearchCategoryEntity> categories = new ArrayList<>();

    /**
     * Owned by this adapter. It is cleared and refilled on each setSearchData, and only the first
     * page receives it.
     */
    private List<NewsEntity> results = new ArrayList<>();

    private int timeType;    //时间

    private String searchWord;   //搜索的关键字

    private Context context;

    private boolean loadMore;

    private boolean isYouth;


    public SearchResultPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * Percent-encodes the keyword for a query string, so "a b" becomes "a+b". If encoding throws,
     * the raw keyword is returned.
     */
    private String encodeKeyword (String key) {
        try {
            return URLEncoder.encode(key, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return key;
        }
    }

    public SearchCategoryEntity getCategory(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the category list.
        return categories.get(pos);
    }

    public int getTimeType() {
        return timeType;
    }

    public void setSearchData(
            int timeType,
            List<NewsEntity> results,
            String searchWord,
            boolean loadMore) {
        this.timeType = timeType;
        this.loadMore = loadMore;
        // Old results are dropped even when the new list is null, which leaves the first page
        // empty.
        this.results.clear();
        this.searchWord = searchWord;
        if (results != null) {
            this.results.addAll(results);
        }
    }

    public void setTimeType(int type) {
        this.timeType = type;
    }

    public void setIsYouth(boolean isYouth) {
        this.isYouth = isYouth;
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        SearchCategoryEntity chooseCategory = categories.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", chooseCategory.getCategoryId());
        bundle.putInt("timeType", timeType);
        // Only the first page gets loadMore. The other pages' bundles lack the key.
        if (position == 0) {
            bundle.putBoolean("loadMore", loadMore);
        }
        bundle.putString("searchWord", searchWord);
        // The account page also gets the youth flag. It returns early, so it never receives the
        // stored results, even at position 0.
        if (chooseCategory.getCategoryId() == 9006) {
            //账号搜索
            SearchAccountFragment fragment = new SearchAccountFragment();
            bundle.putBoolean(SearchActivity.BUNDLE_KEY_IS_YOUTH, isYouth);
            fragment.setArguments(bundle);
            return fragment;
        } else if (chooseCategory.getCategoryId() == 8001) {
            //网页链接搜索，优先使用配置中的地址
            String url;
            AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.getInstance());
            // Falls back to the built-in address when the config, its SDK section or its URL is
            // missing or empty.
            if (appConfigEntity == null || appConfigEntity.getAppSdkConfig() == null ||
                    TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getChinasoUrl())) {
                url = String.format("https://h5.news.example/vh512/search?q=%s", encodeKeyword
                        (searchWord));
            } else {
                String encoKey = encodeKeyword(searchWord);
                // The configured URL must already hold a query string, since the keyword is
                // appended with "&q=". Any '%' in it is kept as written.
                url = appConfigEntity.getAppSdkConfig().getChinasoUrl() + "&q=" + encoKey;
            }
            // Only the URL and the raw keyword reach this page. The category id and time type in
            // the bundle are not passed.
            return SearchChinaWebLinkFragment.newInstance(url, searchWord);
        }
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        if (position == 0) {
            // Results go to the fragment object directly, not through its arguments bundle.
            fragment.setResultData(results);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged, so
        // new search data reaches all pages.
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Tab title is the category name. Positions follow the same bounds as getCategory.
        return categories.get(position).getCategoryName();
    }

    public void setData(List<SearchCategoryEntity> categories) {
        // A null or empty list is ignored, so the previous categories and their tabs stay.
        if (categories == null || categories.size() == 0) {
            return;
        }
        this.categories.clear();
        this.categories.addAll(categories);
    }


}
