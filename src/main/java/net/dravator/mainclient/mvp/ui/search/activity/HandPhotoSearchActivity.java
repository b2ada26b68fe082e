/*
 * Lets the user search photos by keyword, keeps a newest-first history of at most ten keywords and
 * shows the results in an embedded result fragment. initWidget builds historyAdapter, the result
 * fragment and every listener; initData then fills the adapter from PhotoSearchHistory, so it
 * needs initWidget to have created the adapter first. A search starts either from the keyboard
 * action on etSearch or from a tap on a history row. Both paths set currentSearchWord, pass it to
 * searchFragment.doSearch, make the result container visible and hide the soft keyboard. The list
 * shown in historyAdapter is what gets written back to PhotoSearchHistory after each add or
 * delete.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.TrackManager;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;
import net.dravator.mainclient.mvp.presenter.search.NewKnowledgeSearchPresenter;
import net.dravator.mainclient.mvp.tools.file.PhotoSearchHistory;
import net.dravator.mainclient.mvp.ui.search.adapter.HistoryAdapter;
import net.dravator.mainclient.mvp.ui.search.fragment.HandPhotoSearchResultFragment;
import net.dravator.statistic.StatisticTracker;

@Route(path = "/search/HandPhotoSearchActivity")
public class HandPhotoSearchActivity extends HBaseTitleActivity<NewKnowledgeSearchPresenter> implements NewKnowledgeSearchContract.View, HistoryAdapter.DeleteHistoryListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.flSearchResult)
    FrameLayout flSearch;
    @BindView(R.id.ibtnSpeechSearch)
    ImageButton ibtnSpeechSearch;
    @BindView(R.id.search_no_result)
    View searchNoDataView;
    @BindView(R.id.ivClearHistory)
    ImageView ivClearHistory;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    /**
     * Created and added to flSearchResult in initWidget; every search is run through its doSearch.
     */
    HandPhotoSearchResultFragment searchFragment;
    /**
     * Backs rv_history with keywords newest first; its data list is saved as-is after edits, so
     * its order is the stored order.
     */
    HistoryAdapter historyAdapter;

    /**
     * Set by a history-row tap just before search() rewrites the field, so the next non-empty text
     * change moves the cursor to the end and then clears the flag.
     */
    private boolean fastKeyWord;

    private String currentSearchWord = "";
    /**
     * Read from resources in initWidget; an empty-field search is refused while the hint still
     * equals this text.
     */
    private static String DEFAULT_HINT;

    private void hideNoData() {
        searchNoDataView.setVisibility(View.GONE);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hand_photo_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // historyAdapter is only created in initWidget, so this throws if initData runs before it.
        List<String>  historys = PhotoSearchHistory.loadHistory(this);
        historyAdapter.setList(historys);
    }



    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(R.string.handphoto_search_title);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
            mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToFinishActivity();
                }
            });
        historyAdapter = new HistoryAdapter(this);

        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_history.setAdapter(historyAdapter);
        // This button reuses a delete icon and acts as the clear-text button wired up at the end
        // of this method.
        ibtnSpeechSearch.setImageResource(R.mipmap.list_item_recomment_delete);
        // Posted to a handler on the thread running setup, here the UI thread, so focus and the
        // soft keyboard arrive 500 ms after layout setup rather than during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
                DensityUtils.showSoftInput(HandPhotoSearchActivity.this, etSearch);
            }
        }, 500);
        DEFAULT_HINT = getResources().getString(R.string.what_are_you_shooting);
        etSearch.setHint(DEFAULT_HINT);

        // Clears both the stored history and the list on screen, so they stay in step.
        ivClearHistory.setOnClickListener(view -> {
            PhotoSearchHistory.clearHistory(this);
            historyAdapter.setList(new ArrayList<>());
        });

        searchFragment = new HandPhotoSearchResultFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.flSearchResult, searchFragment);
        fragmentTransaction.commit();

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: the result container and the no-data view
                // are hidden until a new search shows them.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    flSearch.setVisibility(View.GONE);
                    hideNoData();
                } else {
                    if (fastKeyWord) {
                        etSearch.setSelection(s.length());
                        fastKeyWord = false;
                    }
                }

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only editor action id 3 starts a search; returning false for any other id leaves
                // the action to default handling.
                if (actionId != 3) {
                    return false;
                }

                currentSearchWord = etSearch.getText().toString().trim();
                // With an empty field the hint becomes the keyword. If the hint is blank or still
                // the default prompt, the field is cleared, a toast asks for a keyword and true
                // consumes the action without searching.
                if (TextUtils.isEmpty(currentSearchWord)) {
                    String hint = etSearch.getHint().toString().trim();
                    if (TextUtils.isEmpty(hint)) {
                        etSearch.setText("");
                        HToast.show( R.string.search_v4_keyword_empty);
                        return true;
                    } else {
                        if (hint.equals(DEFAULT_HINT)) {
                            etSearch.setText("");
                            HToast.show( R.string.search_v4_keyword_empty);
                            return true;
                        }
                    }
                    currentSearchWord = hint;
                }

                // Removing before inserting at index 0 moves a repeated keyword to the top instead
                // of duplicating it. With ten stored entries and a new word, the list grows to 11
                // and removeAt(10) drops the oldest; a repeated word keeps the size at ten.
                historyAdapter.remove(currentSearchWord);
                historyAdapter.addData(0, currentSearchWord);
                if (historyAdapter.getData().size() > 10) {
                    historyAdapter.removeAt(10);
                }
                // The capped list is persisted right away, using the application context.
                PhotoSearchHistory.saveHistory(MainApplication.getInstance(), historyAdapter.getData());

                flSearch.setVisibility(View.VISIBLE);
                searchFragment.doSearch(currentSearchWord);
                PointsBuryHelper.reportSearch(HandPhotoSearchActivity.this);
                StatisticTracker.getInstance().recordSearchWord(currentSearchWord);
                DensityUtils.hideSoftInput(HandPhotoSearchActivity.this, etSearch);

                TrackManager.getInstance().reportSearch("3", currentSearchWord);
                return false;
            }
        });

        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // search() sets the field text, which fires afterTextChanged with fastKeyWord
                // already true, so the cursor lands after the keyword.
                String fastSearchKeyword = historyAdapter.getItem(position);
                fastKeyWord = true;
                search(fastSearchKeyword);
                PhotoSearchHistory.addHistory(HandPhotoSearchActivity.this, fastSearchKeyword);
                // The shown list is reloaded from storage after addHistory, so it reflects
                // whatever order and limit PhotoSearchHistory applies.
                historyAdapter.setList(PhotoSearchHistory.loadHistory(MainApplication.getInstance()));
                StatisticTracker.getInstance().recordSearchWord(fastSearchKeyword);
                PointsBuryHelper.reportSearch(HandPhotoSearchActivity.this);
            }
        });


        ibtnSpeechSearch.setOnClickListener(view -> {
            etSearch.setText("");
            hideNoData();
        });
    }

    /**
     * Shared by the history-row path; unlike the editor action it leaves history updates to the
     * caller.
     */
    private void search(String name) {
        currentSearchWord = name;
        etSearch.setText(name);
        searchFragment.doSearch(currentSearchWord);
        flSearch.setVisibility(View.VISIBLE);
        if (etSearch != null) {
            DensityUtils.hideSoftInput(HandPhotoSearchActivity.this, etSearch);
        }
    }

    /**
     * Called by HistoryAdapter when a row's delete is chosen; the remaining list overwrites the
     * stored history.
     */
    @Override
    public void deleteSearchHistory(String history) {
        historyAdapter.remove(history);
        PhotoSearchHistory.saveHistory(MainApplication.getInstance(), historyAdapter.getData());
    }

    /**
     * The presenter-contract callbacks below do nothing here except showMessage and noMoreData.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        HToast.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().onPageResume();
    }

    /**
     * Hides the soft keyboard whenever an input method is active, so it does not stay open once
     * the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        StatisticTracker.getInstance().onPageEnd("search");
    }

    /**
     * Delegates the end-of-list state to LoadMoreHelper.
     */
    @Override
    public void noMoreData(boolean isLoadMore) {
        LoadMoreHelper.noMoreData(this, isLoadMore);
    }
}
