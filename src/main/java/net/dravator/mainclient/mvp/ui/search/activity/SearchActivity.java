/*
 * The search screen for the app. A search box rotates hint words that the presenter supplies.
 * Below it sit three areas: a panel of saved history tags, a suggestion fragment shown while the
 * user types, and a result fragment shown once a search is submitted. The keyboard search key, a
 * history tag tap, a suggestion pick, the speech dialog and the hot-search event each end in
 * search() or the editor-action listener. Both save the word to history, hide the history and
 * suggestion areas, reveal the result container after 100 ms and start the fragment's search. The
 * flags isShortSearch, searchTextChangeWithWatch, isVoiceAction and isShowResult let the text
 * watcher tell typed edits from text the code sets itself.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;

import tagmodel.SearchTag;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.search.SearchComponentImpl;
import net.dravator.mainclient.di.module.search.SearchModule;
import net.dravator.mainclient.mvp.contract.search.SearchContract;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.NameCountEvent;
import net.dravator.mainclient.mvp.presenter.search.SearchPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.file.KnowledgeSearchHistory;
import net.dravator.mainclient.mvp.tools.file.SearchHistory;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.search.dialog.SpeechSearchDialog;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchPageFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.SuggessFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.ShortSearchListener;
import net.dravator.mainclient.mvp.ui.widget.dialog.SysHintDialog;
import net.dravator.mainclient.mvp.ui.widget.searchview.AnimatedInputLayout;
import net.dravator.mainclient.mvp.ui.widget.searchview.ScrollingHintTextView;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.tag.TagListView;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Exposed to the router under the search path. Besides the presenter's view contract, it receives
 * word picks and suggestion-visibility calls from the suggestion fragment, and recognized text and
 * keyboard requests from the speech dialog.
 */
@Route(path = "/search/search")
public class SearchActivity extends HBaseActivity<SearchPresenter> implements ShortSearchListener, SearchContract.View, SpeechSearchDialog.Listener {


    /**
     * The account, youth and live keys also serve as argument keys when the result fragment's
     * arguments are built.
     */
    public static String BUNDLE_KEY_SEARCH_HOT_WORD = "BUNDLE_KEY_SEARCH_HOT_WORD";
    public static String BUNDLE_KEY_SEARCH_ACCOUNT = "BUNDLE_KEY_SEARCH_ACCOUNT";
    public static String BUNDLE_KEY_NEED_AUTO_SEARCH = "BUNDLE_KEY_NEED_AUTO_SEARCH";
    public static String BUNDLE_KEY_IS_YOUTH = "BUNDLE_KEY_IS_YOUTH";
    public static String BUNDLE_KEY_IS_LIVE = "BUNDLE_KEY_IS_LIVE";
    @BindView(R.id.flSuggessWrods)
    FrameLayout flSuggest;
    @BindView(R.id.flSearchResult)
    FrameLayout flSearch;
    @BindView(R.id.ll_search_bar)
    View viewSearchRoot;
    @BindView(R.id.etSearchLayout)
    AnimatedInputLayout etSearchLayout;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.ibtnSpeechSearch)
    ImageButton ibtnSpeechSearch;
    /**
     * The history tag panel: it is shown when the box is empty and hidden while suggestions or
     * results are visible.
     */
    @BindView(R.id.llHotwords)
    View layout_history;
    /**
     * refreshHistory fills this list with saved search history, replacing its tags; addTag can
     * also append hot-word tags to it.
     */
    @BindView(R.id.taglistview)
    TagListView hotwordsList;
    @BindView(R.id.ivClearAllHistory)
    ImageView ivClearAllHistory;
    @BindView(R.id.search_no_result)
    View searchNoDataView;
    /**
     * Both fragments are created in initWidget, so they are null before that; some callers check
     * for null.
     */
    SuggessFragment suggessFragment;
    SearchPageFragment searchFragment;
    EditText etSearch;
    private String currentSearchWord = "";// 当前搜索的文字
    private String mainPagekeyWord;
    /**
     * The full hot-word list last delivered by the presenter. The hint carousel falls back to it
     * after the last filtered hint has been shown.
     */
    ArrayList<SearchHotEntity> completeHotData;
    /**
     * search() sets this just before it writes text into the box. The watcher then shows the clear
     * icon, requests no suggestions and resets the flag.
     */
    boolean isShortSearch = false;
    private boolean needAutoSearch = false;
    SysHintDialog hintOpenLocationDig;
    /**
     * True once results are showing. It stops callSuggestVisible from covering results with
     * suggestions, and is reset when the box is emptied by typing.
     */
    boolean isShowResult = false;//是否展示结果
    SpeechSearchDialog speechRecognitionDialog;
    /**
     * Chooses the right-hand button's role: true opens voice input (empty box), false clears the
     * text.
     */
    private boolean isVoiceAction = true;
    private boolean isAccountSearch;
    /**
     * Static, set in initWidget from a string resource. It lets the editor action tell a real
     * hot-word hint from the plain placeholder.
     */
    private static String DEFAULT_HINT;
    /**
     * Its size supplies the next tag id in addTag, so ids line up with positions in this list.
     */
    private List<SearchHotEntity> hotWordsDataList;
    private boolean hasHotWordsRemoteData;
    // 搜索文字是否有监听，有些改变不需要监听，因为已经格式化好。only need listen to input
    private boolean searchTextChangeWithWatch = true;

    private boolean isYouth;

    private boolean isLive;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    /**
     * A null bundle leaves every option at its default: no keyword, and all flags false. The
     * method returns true in both cases.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mainPagekeyWord = bundle.getString(BUNDLE_KEY_SEARCH_HOT_WORD, null);
            isAccountSearch = bundle.getBoolean(BUNDLE_KEY_SEARCH_ACCOUNT, false);
            needAutoSearch = bundle.getBoolean(BUNDLE_KEY_NEED_AUTO_SEARCH, false);
            isYouth = bundle.getBoolean(BUNDLE_KEY_IS_YOUTH, false);
            isLive = bundle.getBoolean(BUNDLE_KEY_IS_LIVE, false);
        }
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list is allocated before the request so that addTag has a list to append to once hot
        // words arrive.
        super.initData(savedInstanceState);
        hotWordsDataList = new ArrayList<>();
        getHotwords();
    }

    private void getHotwords() {
        mPresenter.getHotwords();
    }


    @Override
    protected void initWindow() {
        // The status bar is made transparent with dark icons. initWidget offsets the search bar by
        // the status bar height so the bar is not drawn under it.
        super.initWindow();
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        BarUtils.addMarginTopEqualStatusBarHeight(viewSearchRoot);
        setBackEnable(false);
        initHistoryTag();
        // etSearch is assigned only here. setSearchBoxText guards against it being null, while the
        // listeners below assume it is set.
        etSearch = etSearchLayout.getEditText();
        // Focus and the soft keyboard are requested 100 ms later through the view's queue, not
        // during widget setup.
        etSearch.postDelayed(() -> {
            etSearch.requestFocus();
            DensityUtils.showSoftInput(this, etSearch);
        }, 100);
        DEFAULT_HINT = getResources().getString(R.string.search_box_hint);
        initSearchLayout();
        // With auto search on, a runnable is stored that replays the main-page keyword as an event
        // with count 1. onHotSearchSubscribe turns that into a short search and sets the result
        // fragment's jump flag. It is only stored here; getPeddingRunable hands it out.
        if (needAutoSearch) {
            peddingRunable = () -> {
                NameCountEvent nameCountEvent = new NameCountEvent(mainPagekeyWord);
                nameCountEvent.setCount(1);
                onHotSearchSubscribe(nameCountEvent);
            };
        }
        // The suggestion fragment reports back through this activity. The result fragment receives
        // the account, youth and live flags read in initBundle.
        suggessFragment = new SuggessFragment();
        suggessFragment.setIShortSearchListener(this);
        searchFragment = new SearchPageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_SEARCH_ACCOUNT, isAccountSearch);
        bundle.putBoolean(BUNDLE_KEY_IS_YOUTH, isYouth);
        bundle.putBoolean(BUNDLE_KEY_IS_LIVE, isLive);
        searchFragment.setArguments(bundle);
        // Both fragments are added at once. Afterwards, only the visibility of their containers
        // decides which one the user sees.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.flSuggessWrods, suggessFragment);
        ft.add(R.id.flSearchResult, searchFragment);
        ft.commit();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text written by search() for a chosen word gets the clear icon but no suggestion
                // request. Both flags are reset so the next typed change is handled normally.
                if (isShortSearch) {
                    ibtnSpeechSearch.setImageResource(R.mipmap.list_item_recomment_delete);
                    isVoiceAction = false;
                    isShortSearch = false;
                    searchTextChangeWithWatch = true;
                    return;
                }

                // Text written through setSearchBoxText with watching off only updates the icon,
                // based on whether the box is empty.
                if (!searchTextChangeWithWatch) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        ibtnSpeechSearch.setImageResource(R.mipmap.ic_search_voice);
                        isVoiceAction = true;
                    } else {
                        ibtnSpeechSearch.setImageResource(R.mipmap.list_item_recomment_delete);
                        isVoiceAction = false;
                    }
                    searchTextChangeWithWatch = true;
                    return;
                }

                // The user emptied the box. Suggestions are cleared, results are hidden and the
                // history panel returns, so the next submit starts a fresh search.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ibtnSpeechSearch.setImageResource(R.mipmap.ic_search_voice);
                    isVoiceAction = true;
                    hideSuggestWords();
                    if (suggessFragment != null) {
                        suggessFragment.clearData();
                    }
                    isShowResult = false;
                    flSearch.setVisibility(View.GONE);
                    layout_history.setVisibility(View.VISIBLE);
                    hideNoData();
                } else {
                    // The user typed non-empty text, so suggestions are requested for the whole
                    // current text.
                    ibtnSpeechSearch.setImageResource(R.mipmap.list_item_recomment_delete);
                    isVoiceAction = false;
                    if (suggessFragment != null) {
                        String keyWord = "" + etSearch.getText();
                        suggessFragment.doSuggest(keyWord);
                    }
                }
                // Reset after every path so that later edits are watched again.
                searchTextChangeWithWatch = true;
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentSearchWord = etSearch.getText().toString();
                // An empty box falls back to the hint the carousel is showing. If that hint is
                // blank or only the placeholder, a toast is shown and the event is consumed. For
                // example, an empty box showing the hot word "x" searches "x" and writes it into
                // the box without triggering suggestions.
                if (TextUtils.isEmpty(currentSearchWord)) {
                    String hint = etSearchLayout.getCurrentHint();
                    if (TextUtils.isEmpty(hint) || hint.equals(DEFAULT_HINT)) {
                        etSearch.setText("");
                        HToast.show(R.string.search_v4_keyword_empty);
                        return true;
                    } else {
                        currentSearchWord = hint;
                        saveHistory(currentSearchWord);
                        setSearchBoxText(currentSearchWord);
                    }
                }
                StatisticTracker.getInstance().addSearchWord(currentSearchWord);
                PointsBuryHelper.reportSearch(SearchActivity.this);

                saveHistory(currentSearchWord);
                // Set to true whenever the result container is already visible, whether or not the
                // word changed. In that case the fragment's research is called instead of
                // doSearch.
                boolean isSameKeyWord = false;
                if (flSearch.getVisibility() == View.GONE) {
                    // On the first submit the container becomes visible 100 ms later. The
                    // fragment's search call below still runs at once.
                    flSearch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flSearch.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                } else {
                    isSameKeyWord = true;
                }

                isShowResult = true;
                flSuggest.setVisibility(View.GONE);
                layout_history.setVisibility(View.GONE);
                flSuggest.setVisibility(View.GONE);
                if (isSameKeyWord) {
                    searchFragment.research(currentSearchWord);
                } else {
                    searchFragment.doSearch(currentSearchWord);
                }
                DensityUtils.hideSoftInput(SearchActivity.this, etSearch);
                // Youth mode is reported as "1" and normal mode as "0".
                String from = isYouth ? "1" : "0";
                net.dravator.mainclient.app.track.StatisticTracker.getInstance().reportSearch(from, currentSearchWord);
            }
            // Returning false lets the input method also handle the action. Only the empty-keyword
            // case returns true.
            return false;
        });

        tvCancel.setOnClickListener(v -> {
            DensityUtils.hideSoftInput(SearchActivity.this, etSearch);
            finish();
        });
        // Repeat taps within the fast-click window are ignored.
        ibtnSpeechSearch.setOnClickListener(v -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // Before the speech dialog opens, music playback is paused and any small floating
            // window is dismissed.
            if (isVoiceAction) {
                DensityUtils.hideSoftInput(SearchActivity.this, etSearch);
                MusicPlayerController.pause();
                SmallWinManager.getInstance().dismiss();
                showSpeechRecognitionDialog();
                ParamsBuilder.getInstance().addParam("page_name", "搜索").addParam("btn_name", "voice").addFlag("click_btn");
            } else {
                // Clearing the text runs the watcher's empty branch, which brings back the history
                // panel and the voice icon.
                etSearch.setText("");
                hideNoData();
            }
        });
    }

    /*
     * 没有数据的状态
     */
    private void hideNoData() {
        // The suggestion container is hidden here as well, so calling this hides both the
        // suggestion and no-data views.
        flSuggest.setVisibility(View.GONE);
        searchNoDataView.setVisibility(View.GONE);
    }


    /**
     * Passing false means the text set here only changes the icon and never triggers suggestions.
     */
    private void setSearchBoxText(String hint) {
        setSearchBoxText(hint, false);
    }


    private void setSearchBoxText(String hint, boolean changeWithWatch) {
        if (etSearch != null) {
            // The flag must be set before setText, because the watcher runs synchronously inside
            // setText and reads it.
            searchTextChangeWithWatch = changeWithWatch;
            etSearch.setText(hint);
        }
    }

    /**
     * The carousel interval comes from app config in seconds, scaled to milliseconds. A config
     * value of 3 gives 3000 ms; without config the default is 5000 ms.
     */
    private void initSearchLayout() {
        AppConfigEntity entity = AppCacheUtils.getAppConfig(this);
        long hintShowTime = 5000;
        if (entity != null) {
            hintShowTime = entity.getHotWordsCarouselTime() * 1000L;
        }
        etSearchLayout.setAnimationInterval(hintShowTime);
        // Setting the search IME action is what makes the keyboard send IME_ACTION_SEARCH to the
        // editor-action listener.
        etSearchLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchLayout.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        etSearchLayout.getEditText().setTextColor(Color.BLACK);

        etSearchLayout.setOnHintDisplayListener(new ScrollingHintTextView.HintDisplayListener() {
            @Override
            public void onLastHintShown(String lastHintText, int index) {
                // Each full pass clears the record of shown hints, so getShowHot stops filtering
                // on the next delivery.
                SearchHistory.clear(getApplicationContext());
                if (etSearchLayout == null || completeHotData == null || etSearchLayout.getHintList() == null) {
                    return;
                }

                // This compares references. getShowHot always returns a new list, so a filtered
                // carousel never matches and is swapped back to the full list 4 s later. A
                // carousel already set to the full list is left alone.
                if (completeHotData != etSearchLayout.getHintList()) {
                    etSearchLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (etSearchLayout != null) {
                                etSearchLayout.setHintList(completeHotData);
                            }
                        }
                    }, 4 * 1000);
                }
            }


            @Override
            public void onHintShown(String currentHint, int index) {
                // Every hint shown is recorded. getShowHot later uses this record to leave out hot
                // words whose hint has already appeared.
                SearchHistory.add(currentHint);
            }
        });
    }

    /**
     * The suggestion fragment calls this. Suggestions appear only if it asks for them, the box has
     * text and no results are showing. Any other call resets the screen to the history panel. One
     * exception: a visible request with text while results are showing changes nothing.
     */
    @Override
    public void callSuggestVisible(boolean isVisible) {
        boolean hasData = false;
        if (etSearch != null) {
            hasData = !etSearch.getText().toString().isEmpty();
        }
        if (isVisible && hasData) {
            if (!isShowResult) {
                showSuggestWords();
            }
        } else {
            hideSuggestWords();
            if (suggessFragment != null) {
                suggessFragment.clearData();
            }
            flSearch.setVisibility(View.GONE);
            layout_history.setVisibility(View.VISIBLE);
            hideNoData();

        }


    }

    /**
     * History and suggestions share the area under the bar, so showing suggestions hides the
     * history panel.
     */
    private void showSuggestWords() {
        layout_history.setVisibility(View.GONE);
        flSuggest.setVisibility(View.VISIBLE);
    }

    private void hideSuggestWords() {
        // Only the history panel is shown here. The suggestion container's visibility is left to
        // hideNoData.
        layout_history.setVisibility(View.VISIBLE);
    }


    private void initHistoryTag() {
        // A tag tap searches its title and reports it, just like a suggestion pick. The panel
        // starts out filled from the saved history.
        ivClearAllHistory.setOnClickListener(view -> showClearHistoryDialog());
        hotwordsList.setOnTagClickListener((itemView, tag) -> {
            search(tag.getTitle());
            ParamsBuilder.getInstance().addParam("input", tag.getTitle()).addParam("query", tag.getTitle()).addParam("is_hot", "1").addFlag("search_news");
            StatisticTracker.getInstance().addSearchWord(tag.getTitle());
            PointsBuryHelper.reportSearch(SearchActivity.this);
        });
        hotwordsList.setTagViewBackgroundRes(R.drawable.shape_search_hot_bg);
        hotwordsList.setTagViewTextColorRes(ContextCompat.getColor(this, R.color.black));
        hotwordsList.setTagViewTextSize(14);

        refreshHistory(KnowledgeSearchHistory.loadHistory());
    }


    /**
     * Ids follow the current list size, so the first three tags get ids 0, 1 and 2, each matching
     * its entity's index in hotWordsDataList.
     */
    public void addTag(SearchHotEntity hotEntity) {
        SearchTag tag = new SearchTag();
        tag.setId(hotWordsDataList.size());
        tag.setTitle(hotEntity.getHotWord());
        hotWordsDataList.add(hotEntity);
        hotwordsList.addTag(tag);
    }

    private void search(String word) {
        // This flag must be set before setText so the watcher skips the suggestion request for
        // this change.
        isShortSearch = true;
        currentSearchWord = word;
        etSearch.setText(currentSearchWord);
        if (!TextUtils.isEmpty(currentSearchWord)) {
            etSearch.setSelection(currentSearchWord.length());
        }
        saveHistory(currentSearchWord);
        // doSearch is always called here, even when results are already visible, unlike the editor
        // action's research path.
        searchFragment.doSearch(currentSearchWord);
        flSuggest.setVisibility(View.GONE);
        layout_history.setVisibility(View.GONE);
        isShowResult = true;
        flSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                flSearch.setVisibility(View.VISIBLE);
            }
        }, 100);
        if (etSearch != null) {
            DensityUtils.hideSoftInput(this, etSearch);
        }
    }

    /**
     * Builds a new list of hot words whose hint has not been shown yet. Entries with a null hint
     * are always kept. For example, hints [a, b, null] with shown history [a] give [b, null]. A
     * null input gives an empty list, and an empty history gives a copy of the whole list.
     */
    private static ArrayList<SearchHotEntity> getShowHot(ArrayList<SearchHotEntity> completeHotWords) {
        if (completeHotWords == null) {
            return new ArrayList<>();
        }

        List<String> searchHistory = SearchHistory.getHistory();
        if (searchHistory == null || searchHistory.isEmpty()) {
            return new ArrayList<>(completeHotWords);
        }
        Set<String> histroySet = new HashSet<>(searchHistory);
        ArrayList<SearchHotEntity> showList = new ArrayList<>();
        for (SearchHotEntity word : completeHotWords) {
            if (word.getHint() == null || histroySet.contains(word.getHint())) {
                if (word.getHint() == null) {
                    showList.add(word);
                }
                continue;
            }
            showList.add(word);
        }
        return showList;
    }


    /**
     * Moves the word to the front of the saved history without duplicates, keeps at most 10
     * entries, saves the list and redraws the tag panel. The loaded list is changed in place.
     */
    private void saveHistory(String searchWords) {
        List<String> searchHistoryList = KnowledgeSearchHistory.loadHistory();
        searchHistoryList.remove(searchWords);
        searchHistoryList.add(0, searchWords);

        // Runs size minus 10 times. For example, 10 saved words plus a new one make 11, so one
        // entry is dropped from the end.
        for (int i = searchHistoryList.size(); i > 10; i--) {
            searchHistoryList.remove(searchHistoryList.size() - 1);
        }

        KnowledgeSearchHistory.addToHistory(searchWords, searchHistoryList);
        KnowledgeSearchHistory.saveHistory(searchHistoryList);

        refreshHistory(searchHistoryList);
    }

    private void refreshHistory(List<String> searchHistoryList) {
        // A null list is treated as empty, which hides the clear-all button.
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }
        List<SearchTag> tagList = new ArrayList<>();
        for (String item : searchHistoryList) {
            SearchTag tag = new SearchTag();
            tag.setTitle(item);
            tagList.add(tag);
        }

        hotwordsList.setTags(tagList);
        if (tagList.isEmpty()) {
            ivClearAllHistory.setVisibility(View.GONE);
        } else {
            ivClearAllHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Any previous dialog is dismissed and replaced. The new one appears 100 ms later, and only if
     * it is not already showing.
     */
    private void showSpeechRecognitionDialog() {
        if (etSearch != null) {
            etSearch.clearFocus();
        }
        if (speechRecognitionDialog != null) {
            speechRecognitionDialog.dismiss();
            speechRecognitionDialog = null;
        }
        speechRecognitionDialog = new SpeechSearchDialog(this);
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!speechRecognitionDialog.isShowing()) {
                    speechRecognitionDialog.show();
                }
            }
        }, 100);
    }

    @Override
    protected void onStop() {
        // Dismissing here means the dialog never stays open while the screen is stopped.
        super.onStop();
        if (speechRecognitionDialog != null) {
            speechRecognitionDialog.dismiss();
        }
    }

    @Override
    public void onDialogSearch(String s) {
        // Recognized speech goes down the same path as a tag tap, without the reporting calls.
        search(s);
    }

    /**
     * Focus is dropped, then regained 500 ms later with the soft keyboard shown, so typing can
     * resume after voice input.
     */
    @Override
    public void onKeyboardClick() {
        etSearch.clearFocus();
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
                DensityUtils.showSoftInput(SearchActivity.this, etSearch);
            }
        }, 500);
    }

    /**
     * Builds the search component with this activity as the view and injects into it. getHotwords
     * depends on the presenter this provides.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        SearchComponentImpl
                .builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    private Runnable peddingRunable;
    /**
     * Starts at 0, so the first configuration change with a non-zero smallest width counts as a
     * change.
     */
    private int mLastSmallestScreenWidthDp;
    /**
     * Static and set to true after a switch back to portrait. Nothing in this class resets it.
     */
    public static boolean isBeenRotated;

    public Runnable getPeddingRunable() {
        return peddingRunable;
    }

    @Override
    public void shortSearch(String word) {
        search(word);
        String editText = "" + etSearch.getText();
        ParamsBuilder.getInstance().addParam("input", editText).addParam("query", word).addParam("is_hot", "1").addFlag("search_news");
        StatisticTracker.getInstance().addSearchWord(word);
        PointsBuryHelper.reportSearch(SearchActivity.this);
    }


    /**
     * The dialog is created once and reused. Confirming deletes the saved history and empties the
     * tag panel; cancelling only closes it.
     */
    public void showClearHistoryDialog() {
        if (hintOpenLocationDig == null) {
            hintOpenLocationDig = new SysHintDialog(this);
            hintOpenLocationDig.setCanceledOnTouchOutside(false);
            hintOpenLocationDig.setTitle("提示");
            hintOpenLocationDig.setMessage("是否清除所有搜索历史");
            hintOpenLocationDig.setCancelButton("取消", 0, new SysHintDialog.CancelClickListener() {
                @Override
                public void onClick(Dialog dialog, View v, String inputText) {
                    dialog.dismiss();
                }
            });
            hintOpenLocationDig.setSureButton("确定", 0, new SysHintDialog.SureClickListener() {
                @Override
                public void onClick(Dialog dialog, View v, String inputText) {
                    KnowledgeSearchHistory.clearHistory(SearchActivity.this);
                    refreshHistory(new ArrayList<String>());
                    dialog.dismiss();
                }
            });
        }
        if (!hintOpenLocationDig.isShowing()) {
            hintOpenLocationDig.show();
        }
    }

    /**
     * When the smallest screen width changes and the new orientation is portrait, the WebView pool
     * is cleared and the rotation flag is set. The stored width is updated every time.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                WebViewPool.getInstance().clearPool();
                isBeenRotated = true;
            }
        }
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking is paused under the "search" name here and resumed in onResume.
        StatisticTracker.getInstance().onPagePause("search");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().onPageResume();
    }

    /**
     * Delivered on the main thread. A null event or an empty name is ignored. A count of 1 also
     * sets the result fragment's jump flag after the search starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotSearchSubscribe(NameCountEvent nameCountEvent) {
        if (nameCountEvent == null || TextUtils.isEmpty(nameCountEvent.getName())) {
            return;
        }
        shortSearch(nameCountEvent.getName());
        if (nameCountEvent.getCount() == 1) {
            searchFragment.setNeedJumpToChinaSo(true);
        }
    }


    @Override
    public void showHotWords(ArrayList<SearchHotEntity> hotWords) {

        // The full list is kept so the carousel can return to it after the last hint.
        completeHotData = hotWords;

        ArrayList<SearchHotEntity> hotDataList = getShowHot(hotWords);

        // If every hint has already been shown, the shown record is cleared and the full list is
        // used. For example, with hints [a] and history [a] the carousel gets [a] again.
        if (hotDataList.isEmpty()) {
            SearchHistory.clear(getApplicationContext());
            etSearchLayout.setHintList(hotWords);
        } else {
            etSearchLayout.setHintList(hotDataList);
        }
    }

    /**
     * These view callbacks have empty bodies, so killMyself, showLoading, hideLoading and
     * launchActivity have no effect here.
     */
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
    public void launchActivity(Intent intent) {

    }

    @Override
    public void noMoreData(boolean hasMore) {
        // Passes the has-more flag to the shared load-more helper together with this activity.
        LoadMoreHelper.noMoreData(this, hasMore);
    }
}
