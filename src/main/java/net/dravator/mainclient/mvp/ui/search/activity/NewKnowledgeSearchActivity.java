/*
 * Runs a knowledge search screen where a keyboard search action or a tap on a stored history tag
 * sends a keyword to an embedded result fragment, and saved history is shown as deletable tags.
 * initData loads the history, and initWidget wires every listener and adds the fragment into the
 * result frame. The result frame and the divider swap visibility: a search shows the frame and
 * hides the divider, and clearing the text reverses that. Each search path records the keyword in
 * SearchHistory2 and then reloads the tags from it, so histroyList matches the store after each
 * refresh.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;

import tagmodel.SearchTag;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.search.NewKnowledgeSearchComponentImpl;
import net.dravator.mainclient.di.module.search.NewKnowledgeSearchModule;
import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;
import net.dravator.mainclient.mvp.presenter.search.NewKnowledgeSearchPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.file.SearchHistory2;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchKnowledgePageFragment;
import net.dravator.mainclient.mvp.ui.widget.tag.TagHasDeleteListView;
import net.dravator.mainclient.mvp.ui.widget.tag.TagView;
import net.dravator.statistic.StatisticTracker;
import report.ChatNavigator;

@Route(path = "/search/NewKnowledgeSearchActivity")
public class NewKnowledgeSearchActivity extends HBaseActivity<NewKnowledgeSearchPresenter> implements NewKnowledgeSearchContract.View {
    /**
     * Read from resources in initWidget; the editor-action handler compares the hint with it so
     * the placeholder is never used as a keyword. Because it is static, it holds the last value
     * written by any instance.
     */
    private static String DEFAULT_HINT;
    @BindView(R.id.flSearchResult)
    FrameLayout flSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ibtnSpeechSearch)
    ImageButton ibtnSpeechSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.taglistview)
    TagHasDeleteListView hotwordsList;
    @BindView(R.id.search_no_result)
    View searchNoDataView;
    @BindView(R.id.ivClearHistory)
    ImageView ivClearHistory;
    private List<String> histroyList;
    /**
     * Set just before a tag click rewrites the text; the text watcher uses it once to put the
     * cursor at the end of the inserted word.
     */
    private boolean fastKeyWord;
    /**
     * Last keyword sent to the result fragment; it starts empty and both search paths overwrite
     * it.
     */
    private String currentSearchWord = "";
    SearchKnowledgePageFragment searchFragment;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the DI component with a module bound to this view, then injects the presenter
        // field.
        NewKnowledgeSearchComponentImpl
                .builder()
                .appComponent(appComponent)
                .newKnowledgeSearchModule(new NewKnowledgeSearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_knowledge_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads saved history into the tag list before the user types.
        refreshHistoryList();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The button beside the box shows a delete icon, and its click handler below clears the
        // text instead of starting speech input.
        ibtnSpeechSearch.setImageResource(R.mipmap.list_item_recomment_delete);
        // Posted to this thread's looper, so focus and the soft keyboard come 500 ms after the
        // widgets are set up.
        new Handler().postDelayed(() -> {
            etSearch.requestFocus();
            DensityUtils.showSoftInput(this, etSearch);
        }, 500);
        DEFAULT_HINT = getResources().getString(R.string.search_new_knowledge_hint);
        etSearch.setHint(DEFAULT_HINT);
        // Wipes stored history, then reloads so the tag list reflects the empty store.
        ivClearHistory.setOnClickListener(v -> {
            SearchHistory2.clearHistory(this);
            refreshHistoryList();

        });

        // The fragment stays inside flSearchResult; searches only call doSearch on it and toggle
        // the frame's visibility.
        searchFragment = new SearchKnowledgePageFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flSearchResult, searchFragment);
        transaction.commit();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: for example, "  " hides the results, shows
                // the divider and hides the no-data view.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    flSearch.setVisibility(View.GONE);
                    findViewById(R.id.div).setVisibility(View.VISIBLE);
                    hideNoData();
                } else {
                    // Consumes the one-shot flag from a tag click; setText in search() fires this
                    // callback synchronously, so the selection moves to the end of the tag word.
                    if (fastKeyWord) {
                        etSearch.setSelection(s.length());
                        fastKeyWord = false;
                    }
                }
            }
        });
        // Only the keyboard search action is handled; other actions fall through to false.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentSearchWord = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(currentSearchWord)) {
                    // Fall back to the hint text unless it is the default placeholder
                    String text = etSearch.getHint().toString().trim();
                    // An empty hint or the default hint means there is no usable keyword, so the
                    // box is cleared, a toast is shown, and returning true consumes the action
                    // without searching.
                    if (TextUtils.isEmpty(text)) {
                        etSearch.setText("");
                        HToast.show(R.string.search_v4_keyword_empty);
                        return true;
                    } else if (text.equals(DEFAULT_HINT)) {
                        etSearch.setText("");
                        HToast.show(R.string.search_v4_keyword_empty);
                        return true;
                    }
                    currentSearchWord = text;
                }
                // Records and persists the keyword before showing results; refreshHistoryList then
                // rebuilds the tags so the new entry appears.
                StatisticTracker.getInstance().trackSearch(currentSearchWord);
                SearchHistory2.addHistory(this, currentSearchWord);
                refreshHistoryList();
                PointsBuryHelper.reportSearch(this);
                // Shows the result frame and hides the divider, then runs the search and drops the
                // keyboard.
                flSearch.setVisibility(View.VISIBLE);
                findViewById(R.id.div).setVisibility(View.GONE);
                searchFragment.doSearch(currentSearchWord);
                DensityUtils.hideSoftInput(NewKnowledgeSearchActivity.this, etSearch);
                ChatNavigator.getInstance().recordSearch(MainApplication.getInstance(), currentSearchWord);
            }
            // Also reached after a successful search, so the editor is told the action was not
            // handled.
            return false;
        });
        hotwordsList.setOnTagClickListener(new TagHasDeleteListView.OnTagClickListener() {

            @Override
            public void onTagDeleted(final SearchTag tag) {
                // A null tag skips the removal, but the unchanged list is still saved and
                // reloaded.
                if (tag != null)
                    histroyList.remove(tag.getTitle());
                // Saves the edited in-memory list as the full history, then rebuilds the tags from
                // storage.
                SearchHistory2.saveHistory(NewKnowledgeSearchActivity.this, histroyList);
                refreshHistoryList();

            }

            @Override
            public void onTagClick(TagView tagView, SearchTag tag) {
                // Must be set before search(), so the watcher fired by setText sees it.
                fastKeyWord = true;
                search(tag.getTitle());

                // Tags this query with input and query both set to the tag title and is_hot set to
                // 1.
                ParamsBuilder.getInstance()
                        .addParam("input", tag.getTitle())
                        .addParam("query", tag.getTitle())
                        .addParam("is_hot", "1")
                        .addFlag("search_news");
                // Unlike the keyboard path, history and tracking are updated after the search has
                // started.
                SearchHistory2.addHistory(NewKnowledgeSearchActivity.this, tag.getTitle());
                refreshHistoryList();
                StatisticTracker.getInstance().trackSearch(tag.getTitle());
                PointsBuryHelper.reportSearch(NewKnowledgeSearchActivity.this);
            }
        });
        hotwordsList.setTagViewBackgroundRes(R.drawable.shape_new_knowledge_search_history_item);
        hotwordsList.setTagViewTextSize(14);
        hotwordsList.setTagViewTextColorRes(ContextCompat.getColor(this, R.color.tv_book_detail_total_chapters));
        tvCancel.setOnClickListener(v -> {
            DensityUtils.hideSoftInput(NewKnowledgeSearchActivity.this, etSearch);
            finish();
        });
        // Clearing the text fires afterTextChanged, which hides the result frame; the no-data view
        // is hidden as well.
        ibtnSpeechSearch.setOnClickListener(v -> {
            etSearch.setText("");
            hideNoData();
        });

    }

    private void hideNoData() {
        searchNoDataView.setVisibility(View.GONE);
    }

    /**
     * Used by tag clicks: fills the box, searches, swaps the result frame in for the divider and
     * hides the keyboard; it does not touch history.
     */
    private void search(String searchWord) {
        currentSearchWord = searchWord;
        etSearch.setText(currentSearchWord);
        searchFragment.doSearch(currentSearchWord);
        flSearch.setVisibility(View.VISIBLE);
        findViewById(R.id.div).setVisibility(View.GONE);
        if (null != etSearch) {
            DensityUtils.hideSoftInput(NewKnowledgeSearchActivity.this, etSearch);
        }
    }

    /**
     * Appends one tag per history entry in list order, with each index matching its position;
     * callers remove the old tags first.
     */
    public void addTag() {
        for (int i = 0; i < histroyList.size(); i++) {
            SearchTag tag = new SearchTag();
            tag.setIndex(i);
            tag.setTitle(histroyList.get(i));
            hotwordsList.addTag(tag);
        }
    }

    @Override
    public void noMoreData(boolean isNoMoreData) {
        // Passes the end-of-list state to LoadMoreHelper along with this view.
        LoadMoreHelper.noMoreData(this, isNoMoreData);
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showMessage(String message) {
        HToast.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onStop.
        StatisticTracker.getInstance().onPageStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active, so it is not left open after
        // the screen stops.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        StatisticTracker.getInstance().onPageEnd("search");
    }

    public void refreshHistoryList() {
        // Empties the previous list before replacing the reference with a freshly loaded one.
        if (null != histroyList && !histroyList.isEmpty()) {
            histroyList.clear();
        }
        histroyList = SearchHistory2.loadHistory(this);
        // A null result from the store hides the tag view; an empty list leaves it visible with no
        // tags.
        if (histroyList == null) {
            hotwordsList.setVisibility(View.GONE);
        } else {
            hotwordsList.setVisibility(View.VISIBLE);
            hotwordsList.removeAllTags();
            addTag();
        }

    }
}
