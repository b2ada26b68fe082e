/*
 * Shows search-word suggestions in a list with refresh and paging turned off. A host calls
 * doSuggest with the typed text. A non-empty key goes to the presenter, whose reply comes back
 * through showSuggestWordList. Results go to the registered ShortSearchListener:
 * callSuggestVisible tells the host whether there are suggestions to show, and tapping one hides
 * the keyboard and passes its text to shortSearch. The host must call setIShortSearchListener
 * before these events to receive them.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;

import net.dravator.mainclient.app.utils.SoftInputHelper;
import net.dravator.mainclient.di.component.search.DaggerSearchSuggestComponent;
import net.dravator.mainclient.di.module.search.SearchSuggestModule;
import net.dravator.mainclient.mvp.contract.search.SearchSuggestContract;
import net.dravator.mainclient.mvp.presenter.search.SearchSuggessPresenter;
import net.dravator.mainclient.mvp.ui.search.adapter.SuggestAdapter;
import net.dravator.mainclient.mvp.ui.search.adapter.SuggestItem;

public class SuggessFragment extends HBaseRecyclerViewFragment<SearchSuggessPresenter> implements SearchSuggestContract.View {

    private SuggestAdapter mAdapter;

    /**
     * Host that receives visibility changes and chosen suggestions; while it is null, both are
     * dropped.
     */
    ShortSearchListener mListener;


    /**
     * An empty key, or a presenter not yet injected, skips the request and reports no suggestions,
     * which asks the host to hide the list.
     */
    public void doSuggest(String key) {
        if (TextUtils.isEmpty(key))
            showSuggestWordList(null);
        else if (mPresenter != null) {
            mPresenter.getSuggestWords(key);
        } else {
            showSuggestWordList(null);
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new SuggestAdapter();
        return mAdapter;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        SoftInputHelper.getInstance().hideSoftInput(mContext, view.getWindowToken());
        if (mListener != null) {
            // Reads the tapped item from this fragment's own adapter and passes its text as the
            // new query.
            mListener.shortSearch(((SuggestItem) mAdapter.getItem(position)).text);
        }
    }

    @Override
    public void showSuggestWordList(ArrayList<SuggestItem> suggestItems) {
        // Only a non-empty result replaces the adapter data; a null or empty one just asks the
        // host to hide the list and leaves the old items in the adapter.
        if (mAdapter != null && suggestItems != null && !suggestItems.isEmpty()) {
            if (mListener != null) {
                mListener.callSuggestVisible(true);
            }
            mAdapter.replaceData(suggestItems);

        } else if (mListener != null) {
            mListener.callSuggestVisible(false);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSearchSuggestComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .module(new SearchSuggestModule(this))
                .build()
                .inject(this);
    }

    public void setIShortSearchListener(ShortSearchListener listener) {
        mListener = listener;
    }

    /**
     * Empties the adapter's list in place and redraws; no visibility callback is sent.
     */
    public void clearData() {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
