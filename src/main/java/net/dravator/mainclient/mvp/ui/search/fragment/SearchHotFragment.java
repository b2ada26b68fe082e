/*
 * Shows the hot-search list as a fixed list with no paging handlers. initData asks the presenter
 * for the list. showSearchHotList fills the adapter with at most ten entries and adds a footer
 * that opens the full ranking page. Tapping an entry posts a NameCountEvent carrying that entry's
 * query, the same event SearchChinaHotWebLinkFragment posts for a link query.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.di.component.search.SearchHotComponentImpl;
import net.dravator.mainclient.di.module.search.SearchHotModule;
import net.dravator.mainclient.mvp.contract.search.SearchHotContract;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotPageEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.NameCountEvent;
import net.dravator.mainclient.mvp.presenter.search.SearchHotPresenter;
import net.dravator.mainclient.mvp.ui.search.activity.SearchChinaHotWebLinkActivity;
import net.dravator.mainclient.mvp.ui.search.adapter.SearchHotAdapter;

import org.greenrobot.eventbus.EventBus;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class SearchHotFragment extends HBaseRecyclerViewFragment<SearchHotPresenter> implements SearchHotContract.View {

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_1)
                .colorResId(R.color.city_choose_bg).build();
    }

    /**
     * Takes no arguments; the list content comes from the presenter.
     */
    public static SearchHotFragment newInstance() {
        return new SearchHotFragment();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_searchhot;
    }

    SearchHotAdapter searchHotAdapter;

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        searchHotAdapter = new SearchHotAdapter();
        return searchHotAdapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The list is requested once, when the fragment initialises its data.
        mPresenter.getSearchHotList(false);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The list mode is NONE, and no refresh or load-more handler is overridden here.
        setRecylerMode(RecyclerMode.NONE);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message is checked for null before it is shown as a toast.
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects mPresenter, which initData uses.
        SearchHotComponentImpl.builder().appComponent(appComponent).searchHotModule(new SearchHotModule(this)).build().inject(this);
    }

    @Override
    public void showSearchHotList(List<SearchHotPageEntity> searchHotPageEntityList) {
        // A null or empty list leaves the adapter unchanged and adds no footer.
        if (null != searchHotPageEntityList && !searchHotPageEntityList.isEmpty()) {
            // Longer lists are cut to their first ten entries; for example, 25 entries show
            // indices 0 to 9.
            if (searchHotPageEntityList.size() > 10){
                searchHotAdapter.replaceData(searchHotPageEntityList.subList(0,10));
            }else {
                searchHotAdapter.replaceData(searchHotPageEntityList);
            }
            // Inflated with a null parent, so its size comes from the LayoutParams set below: full
            // width and 45 dp high.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_bottom_more_hot_search, null);
            tv.setOnClickListener(v -> {
                // The address is read on each tap. The app config's hot-search URL is used when it
                // is present and non-empty; otherwise the built-in default is used.
                AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.getInstance());
                String url = "https://h.xinhuaxmt.com/vh512/rankings";
                if (null != appConfigEntity && null != appConfigEntity.getAppSdkConfig() && !TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getChinaSoHotH5Url())) {
                    url = appConfigEntity.getAppSdkConfig().getChinaSoHotH5Url();
                }
                SearchChinaHotWebLinkActivity.launchSelf(mContext, url, false);
            });
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(45.0F)));
            searchHotAdapter.addFooterView(tv);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry is looked up by position in the adapter's data, and its event query becomes
        // the name of a NameCountEvent with count 1, posted on the default EventBus.
        SearchHotPageEntity searchHotPageEntity = (SearchHotPageEntity) searchHotAdapter.getData().get(position);
        NameCountEvent event = new NameCountEvent(searchHotPageEntity.getEvent_query());
        event.setCount(1);
        EventBus.getDefault().post(event);
    }

}
