/*
 * Runs a search screen that takes typed or spoken queries, shows hot words, saved history and live
 * suggestions, and then fills the inherited list view with paged results. Each text edit in
 * etSearch switches between the history and hot-word panels and the suggestion list, and every
 * non-empty edit sends a suggestion request. Pressing the keyboard's search key, tapping a
 * hot-word tag, a history row or a suggestion, or receiving a non-empty final speech result all
 * lead to a page-one request in getSearchList; onLoadData then asks for later pages. Voice input
 * uses a press-and-hold button whose touch events move speech_state through start, cancel and end,
 * while the assistant's callbacks send partial text, errors and the final result back to the
 * screen. History lives in historyDataList and is written through SearchHistoryUtil after each
 * change.
 */
package net.dravator.mainclient.activity.sysconfig.v4search;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.SearchHotAction;
import net.dravator.mainclient.action.News.SearchListAction;
import net.dravator.mainclient.action.News.SearchSuggestAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.v4search.adapter.HistoryAdapter;
import net.dravator.mainclient.activity.sysconfig.v4search.adapter.SuggestAdapter;
import net.dravator.mainclient.activity.sysconfig.v4search.adapter.SuggestBean;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.search.SearchHotEntity;
import net.dravator.mainclient.entity.search.SearchListParameter;
import net.dravator.mainclient.entity.search.SearchSuggestWordEntity;
import net.dravator.mainclient.entity.search.SearchSuggestWordParmater;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.file.SearchHistoryUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4assistant.speech.SpeechTrans2Text;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerViewManager;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RefreshRecyclerView;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RefreshRecyclerViewAdapter;
import net.dravator.mainclient.widget.TagTextView;
import net.dravator.mainclient.widget.tag.TagListView;
import net.dravator.mainclient.widget.tag.TagView;
import net.dravator.mainclient.widget.tag.model.Tag;
import net.dravator.mainclient.widget.text.FontTextView;

/**
 * Registers itself with the application's assistant in initData as the SpeechTrans2Text callback,
 * and is passed to HistoryAdapter as its delete delegate, so a row's delete action ends in
 * removeHistory.
 */
public class SearchActivity extends BaseActivity implements HistoryAdapter.DeleteHistoryDelegator,
        SpeechTrans2Text.Callback {

    /**
     * speech
     */
    private ImageView speech_loading;
    /**
     * Press-and-hold button; its touch listener starts a speech session on press and cancels or
     * stops it on release.
     */
    private ImageView speech_btn;
    /**
     * Shown while a held press sits above the top edge of hold_touch_area, which warns that
     * releasing will cancel.
     */
    private View cancel_tips_layout;
    /**
     * Its top edge in window coordinates is read again on every press and serves as the boundary
     * for the cancel gesture.
     */
    private View hold_touch_area;
    /**
     * hold_touch_area.getLocationInWindow(location);
     * location[1] is location start at top of the content view;
     */
    private int hold_touch_area_endY;

    /**
     * speech prompt for no speech input
     * occur on system error
     */
    private View error_tips;
    /**
     * Filled with the title and content strings that onError receives, shown only when
     * speech_state is the error state.
     */
    private FontTextView error_tips_title;
    private FontTextView error_tips_detail;

    /**
     * speech info text view
     */
    private TextView text_partial_result;

    /**
     * search recommendation,history
     */
    private RefreshRecyclerView suggestWords;

    /**
     * 关闭语音输入界面
     */
    private View close_speech_btn;

    /**
     * 通用区域：搜索输入框，语音搜索按钮，取消,搜索，页面背景
     */
    private EditText etSearch;
    /**
     * Its icon and click action depend on state: a microphone that opens voice input when the text
     * is empty, or a clear button when text is present or the voice panel is open.
     */
    private ImageButton ibtnSpeechSearch;
    private TextView tvCancel;
    /**
     * Overlay that holds the voice input panel; showVoiceButton shows it, and closing, cancelling
     * or a non-empty final result hides it.
     */
    private View maskLayout;
    private View inputArea;
    /**
     * Tapping this area closes the voice panel through hideVoiceButton.
     */
    private View dismissLayout;

    /**
     * 搜索历史区域
     */
    private View history_title;
    /**
     * searchHistory, hotwords and bottomBar are shown together when no suggestions are on screen,
     * and hidden together while suggestions are shown.
     */
    private View searchHistory;
    private View hotwords;
    private View bottomBar;
    private RefreshRecyclerView historyList;
    private TagTextView rbClearHistory;
    /**
     * Built over the list returned by SearchHistoryUtil.read in initData, so every history change
     * must mutate that same historyDataList and then call notifyDataSetChanged.
     */
    private HistoryAdapter historyAdapter;
    private List<String> historyDataList; //历史数据list

    /**
     * 浏览更多 区域
     */
    private TagListView hotwordsList;
    /**
     * Grows in the same order as the tags, so a tag's id equals its entity's index in this list.
     */
    private List<SearchHotEntity> hotwordsDataList; //浏览更多数据list

    /**
     * 更多建议
     */
    private List<SuggestBean> suggestDataList; //更多建议数据搜索list
    /**
     * Shows suggestDataList; its rows are refilled only when a suggestion request succeeds with at
     * least one word.
     */
    private SuggestAdapter suggestAdapter;

    /**
     * 无搜索结果
     */
    private View searchNoDataView;

    /**
     * 搜索列表
     */
    private NewsLiveBaseAdapter searchListAdapter;

    /**
     * Created while the activity is being built, so runnables posted to it run on that thread, the
     * UI thread; onPartialResults uses it to update the text view.
     */
    private Handler handler = new Handler();

    /**
     * One-based page number of the current result list; every new query resets it to 1 and
     * onLoadData increments it.
     */
    private int currentPage = 1;
    /**
     * The query behind the results on screen, reused when paging and passed to the news opener and
     * to click statistics.
     */
    private String currentSearchWord = "";

    /**
     * record audio permission
     */
    private boolean recordAudioPermission = true;
    /**
     * 语音搜索 界面的几种状态
     */
    private final int STATE_NONE = 0;
    /**
     * Values for speech_state: START on press, CANCEL once the finger moves above the hold area,
     * END on a normal release, SOON when isTooSoon fires, ERROR when onError arrives.
     */
    private final int STATE_START_SPEECH = 1;
    private final int STATE_END_SPEECH = 2;
    private final int STATE_CANCEL_SPEECH = 3;
    private final int STATE_SOON_SPEECH = 4;
    private final int STATE_ERROR_SPEECH = 5;

    // Request code for RECORD_AUDIO permission.
    private static final int RECORD_AUDIO_PERMISSION_CODE = 0x65;

    /**
     * Values for inputMode, set to voice by showVoiceButton and back to text by hideVoiceButton.
     */
    private final int MODE_TEXT = 0;
    private final int MODE_VOICE = 1;
    /**
     * Upper limit on stored history words; addHistory trims the oldest entries above it.
     */
    private final int MAX_HISTORY = 10;
    private final float MAX_RMS = 100;

    /**
     * Loaded once in initView and given a linear interpolator, so the loading indicator moves at a
     * constant rate.
     */
    private Animation loadingAnim;

    /**
     * show the input mode
     *
     * @see MODE_TEXT or MODE_VOICE
     */
    private int inputMode;

    /**
     * 当前语音的状态
     */
    private int speech_state = STATE_NONE;


    /**
     * 长按说话时间,防止短按
     * short click 会 show 'voice is short'
     */
    private long startSpeechTimeStamp = 0;

    /**
     * Prompt infos
     */
    private String systemErrorTitle = "";
    /**
     * Both are cleared by resetSpeech and set by onError just before tipsSystemError shows them.
     */
    private String systemErrorInfo = "";

    //判断是否隐藏历史搜索UI
    private void checkHistory() {
        // An empty list hides the title, list and clear button together, and any entry shows all
        // three; INVISIBLE rather than GONE keeps their space in the layout.
        if (historyDataList.size() == 0) {
            historyList.setVisibility(View.INVISIBLE);
            history_title.setVisibility(View.INVISIBLE);
            rbClearHistory.setVisibility(View.INVISIBLE);
        } else {
            historyList.setVisibility(View.VISIBLE);
            history_title.setVisibility(View.VISIBLE);
            rbClearHistory.setVisibility(View.VISIBLE);
        }
    }


    /**
     * initView must run before initData, because initData attaches adapters to historyList,
     * suggestWords and listView; the permission check runs last, so the audio flag is settled
     * before the user can open voice input.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v4_search);
        initView();
        initData();
        checkPermission();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard when the screen leaves view, and calls setStop on the result adapter
        // if it exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        if (searchListAdapter != null) {
            searchListAdapter.setStop();
        }
    }

    /**
     * Binds views and attaches listeners; the inherited list view is set up first with
     * pull-to-refresh off and load-more on, so reaching the bottom leads to onLoadData.
     */
    private void initView() {
        initXListView();
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        initNotDataView();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LogXhs.i("SearchActivity", "header count=" + listView.getHeaderViewsCount());
                // Adapter positions do not count list headers, so the header count is subtracted;
                // with one header, a tap at list position 3 reads adapter item 2.
                NewsEntity news = (NewsEntity) searchListAdapter.getItem(position - listView.getHeaderViewsCount());
                if (null != news) {
                    // Items with either of these two showtype values are handed to the adapter's
                    // videoClick with the row's holder view; all others open through NewsSkipUtils
                    // with the current query and are recorded as a search click.
                    if (news.getShowtype().equals("3008") || news.getShowtype().equals("3013")) {
                        NewsItemBaseAdapter.NewsHolder newHolder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
                        searchListAdapter.videoClick(newHolder.rlMain, position);
                    } else {
                        NewsSkipUtils.skipNews(SearchActivity.this, news, currentSearchWord);
                        MainApplication.getInstance().getStatis().searchClick(MainApplication.getInstance(), currentSearchWord, news);
                    }
                }
            }
        });

        View root = findViewById(R.id.search_root);
        // A tap on the page background only dismisses the keyboard.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }
        });

        searchNoDataView = findViewById(R.id.search_no_result);

        //搜索历史
        history_title = findViewById(R.id.history_title);
        searchHistory = findViewById(R.id.search_history);
        hotwords = findViewById(R.id.llHotwords);
        bottomBar = findViewById(R.id.bottom_bar);
        suggestWords = (RefreshRecyclerView) findViewById(R.id.rv_suggest_words);

        etSearch = (EditText) findViewById(R.id.etSearch);
        ibtnSpeechSearch = (ImageButton) findViewById(R.id.ibtnSpeechSearch);
        // Starting listener for an empty field; afterTextChanged and the voice methods replace it
        // as the text and mode change.
        ibtnSpeechSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showVoiceButton();
            }
        });
        tvCancel = (TextView) findViewById(R.id.tvCancel);

        //浏览更多
        hotwordsList = (TagListView) findViewById(R.id.taglistview);

        historyList = (RefreshRecyclerView) findViewById(R.id.rv_history);
        //清除搜索历史
        rbClearHistory = (TagTextView) findViewById(R.id.rbClearHistory);
        // The builder calls style the clear button's stroke, text, fill and corner radius, and
        // update() applies them.
        rbClearHistory.strokeColor(getResources().getColor(R.color.clear_history_btn_stoke)).
                strokeWidth(1).
                textColor(getResources().getColor(R.color.clear_history_btn_text)).
                solidColor(getResources().getColor(R.color.clear_history_btn_fill)).
                radius((int) getResources().getDimension(R.dimen.v4_btn_corner_radius_2dp)).
                update();
        rbClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除数据
                clearHistory();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text made only of whitespace counts as empty: the button goes back to the
                // microphone, suggestions are cleared and hidden, history and hot words return,
                // and the result list is hidden.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    /**
                     * 输入框无字的时候更换语音图标
                     */
                    ibtnSpeechSearch.setImageResource(R.mipmap.ic_search_voice);
                    ibtnSpeechSearch.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showVoiceButton();
                        }
                    });
                    hideSuggestWords();
                    suggestDataList.clear();
                    suggestAdapter.notifyDataSetChanged();
                    listView.setVisibility(View.GONE);
                }else{

                    // Keeps the cursor at the end after each change, including text set by
                    // shortSearch or by a speech result.
                    etSearch.setSelection(s.length());
                    ibtnSpeechSearch.setImageResource(R.mipmap.ic_clear_content);
                    ibtnSpeechSearch.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            etSearch.setText("");
                            hideNoData();
                        }
                    });
                    rbClearHistory.setVisibility(View.VISIBLE);
                    // Each non-empty edit requests suggestions for the full current text, and a
                    // successful reply replaces the shown list.
                    showSuggestWords();
                    getSuggestWords(etSearch.getText().toString());
                }
            }

        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; any other action returns
                // false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentSearchWord = etSearch.getText().toString().trim();
                    // An empty query clears stray spaces, shows a toast and consumes the action,
                    // so no request is sent.
                    if (TextUtils.isEmpty(currentSearchWord)) {
                        etSearch.setText("");
                        Toast.makeText(SearchActivity.this, R.string.search_v4_keyword_empty, Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        // Records the word, drops the old results and starts again from page 1
                        // before sending the request.
                        addHistory(currentSearchWord);

                        searchListAdapter.clear();
                        currentPage = 1;
                        getSearchList(currentSearchWord, currentPage);
                        listView.setVisibility(View.VISIBLE);
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        }

                        return false;
                    }
                }
                return false;
            }
        });

        // Tapping a hot-word tag runs a full search for the tag's title.
        hotwordsList.setOnTagClickListener(new TagListView.OnTagClickListener() {

            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                //最终要执行的搜索方式
                shortSearch(tag.getTitle());
            }
        });

        //设置itemView
        hotwordsList.setTagViewBackgroundRes(R.drawable.subscribe_item_bg);
        hotwordsList.setTagViewTextColorRes(getResources().getColor(R.color.subscribe_item_text_color));


        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //取消按钮直接关闭该界面
                SearchActivity.this.finish();

            }
        });

        cancel_tips_layout = findViewById(R.id.cancel_tips_layout);

        hold_touch_area = findViewById(R.id.hold_touch_area);

        maskLayout = findViewById(R.id.mask_layout);

        dismissLayout = findViewById(R.id.dismiss_area);

        // A tap outside the voice panel closes it and restores the text-mode button.
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVoiceButton();
            }
        });

        speech_btn = (ImageView) findViewById(R.id.speech_btn);
        speech_btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press records its start time and the cancel boundary, starts the
                        // assistant listening, and switches the button to its pressed image.
                        speech_state = STATE_START_SPEECH;
                        startSpeechTimeStamp = System.currentTimeMillis();
                        //Get the end position of button hover area
                        int[] location = new int[2];
                        hold_touch_area.getLocationInWindow(location);
                        // location[1] is the area's top edge in window coordinates; ACTION_MOVE
                        // compares it with getRawY, which is measured in screen coordinates.
                        hold_touch_area_endY = location[1];

                        // Clears any error or cancel tip and stops the indicator; then listening
                        // starts, the indicator starts again, and the hint text replaces the idle
                        // prompt that resetSpeech set.
                        resetSpeech();
                        MainApplication.getInstance().getAssistant().startSpeech(0);
                        speech_btn.setImageResource(R.mipmap.speech_btn_press);
                        startLoading();
                        text_partial_result.setText(R.string.search_v4_press_tips);
                        // Returning true on ACTION_DOWN keeps the following MOVE, UP and CANCEL
                        // events coming to this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getRawY();
                        // A finger above the area's top edge shows the cancel tip and sets CANCEL
                        // state; a finger at or below it hides the tip.
                        if (y < hold_touch_area_endY) {
                            cancel_tips_layout.setVisibility(View.VISIBLE);
                            speech_state = STATE_CANCEL_SPEECH;
                        } else {
                            cancel_tips_layout.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:

                        // A release or a system cancel either cancels the session through
                        // cancelSpeech or stops listening through endSpeech; either way the button
                        // goes back to its normal image.
                        if (speech_state == STATE_CANCEL_SPEECH) {
                            cancelSpeech();
                        } else {
                            speech_state = STATE_END_SPEECH;
                            endSpeech();
                        }
                        speech_btn.setImageResource(R.mipmap.speech_btn_normal);
                        break;
                }

                return false;
            }
        });

        text_partial_result = (TextView) findViewById(R.id.text_partial_result);

        close_speech_btn = findViewById(R.id.close_speech_btn);
        close_speech_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideVoiceButton();
            }
        });
        error_tips = findViewById(R.id.error_tips);
        error_tips_title = (FontTextView) findViewById(R.id.error_tips_title);
        error_tips_detail = (FontTextView) findViewById(R.id.error_tips_detail);

        /**
         * Reset speech state if user click the error_tips
         */
        error_tips.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetSpeech();
            }
        });
        loadingAnim = AnimationUtils.loadAnimation(this, R.anim.speech_loading);
        loadingAnim.setInterpolator(new LinearInterpolator());
        speech_loading = (ImageView) findViewById(R.id.speech_loading);

        inputArea = findViewById(R.id.speech_input_area);
        // An empty click listener makes this area consume taps, so a tap inside the panel is not
        // passed on to the views beneath it.
        inputArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //吃掉click事件
            }
        });
    }

    /**
     * The three lists are created before any request is sent, so callbacks have targets;
     * historyDataList is then replaced by the stored list before checkHistory and the adapter use
     * it.
     */
    private void initData() {
        hotwordsDataList = new ArrayList<SearchHotEntity>();
        historyDataList = new ArrayList<String>();
        suggestDataList = new ArrayList<SuggestBean>();

        // Sends the hot-word request; the tags are added later in its callback.
        getHotwords();

        /**
         * Prepare Search history
         */
        historyDataList = SearchHistoryUtil.read(this);
        checkHistory();
        historyAdapter = new HistoryAdapter(this, historyDataList, this);

        RecyclerViewManager.with(historyAdapter, new LinearLayoutManager(this))
                .addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                        getResources().getColor(R.color.search_history_div_line), 1.0f))
                .setMode(RecyclerMode.NONE)
                .setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        // The row position indexes historyDataList directly, and the word is
                        // searched again through shortSearch, which also moves it through
                        // addHistory.
                        shortSearch(historyDataList.get(position));
                    }
                })
                .into(historyList, this);

        /**
         * Prepare suggest words
         */
        suggestAdapter = new SuggestAdapter(this, suggestDataList);
        RecyclerViewManager.with(suggestAdapter, new LinearLayoutManager(this))
                .addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                        getResources().getColor(R.color.search_history_div_line), 1.0f))
                .setMode(RecyclerMode.NONE)
                .setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        // Searches for the suggested word itself (result), not for the typed
                        // prefix stored in keyword.
                        shortSearch(suggestDataList.get(position).result);
                    }
                })
                .into(suggestWords, this);

        // The result adapter is tied to the inherited list view and set as its adapter; the
        // load-more footer starts hidden.
        searchListAdapter = new NewsLiveBaseAdapter(this);
        searchListAdapter.setListView(listView);
        setAdater(searchListAdapter);

        //默认显示加载是否显示footer
        showLoadMore(false);

        // Registers this activity for speech callbacks (onResults, onPartialResults, onError and
        // the others).
        MainApplication.getInstance().getAssistant().registerCallback(this, null, this);
    }

    /**
     * Sets the flag false first, so voice input counts as unavailable until a grant is known; an
     * existing grant sets it true at once, otherwise onRequestPermissionsResult sets it.
     */
    private void checkPermission() {
        recordAudioPermission = false;
        int record_audio_permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (record_audio_permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    RECORD_AUDIO_PERMISSION_CODE);
        } else {
            recordAudioPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grant array, as when the request is interrupted, leaves recordAudioPermission
        // unchanged.
        if (grantResults != null && grantResults.length > 0) {
            switch (requestCode) {
                case RECORD_AUDIO_PERMISSION_CODE:
                    recordAudioPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    break;
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
            }
        }
    }

    /**
     * The id is the list size before the add, so the third hot word gets id 2.
     */
    private void addTag(SearchHotEntity hotword) {

        Tag tag = new Tag();
        tag.setId(hotwordsDataList.size());
        tag.setTitle(hotword.getHotWord());
        hotwordsDataList.add(hotword);

        hotwordsList.addTag(tag);
    }

    /**
     * A new word goes to the front, then the loop drops entries from the end until at most
     * MAX_HISTORY remain: with 10 stored, adding an 11th removes the last one. A word already
     * present keeps its place. In both cases the list is saved and the UI refreshed.
     */
    private void addHistory(String word) {
        if (!historyDataList.contains(word)) {
            historyDataList.add(0, word);
            for (int i = historyDataList.size(); i > MAX_HISTORY; i--) {
                historyDataList.remove(historyDataList.size() - 1);
            }
        }
        historyAdapter.notifyDataSetChanged();
        SearchHistoryUtil.addOne2HisList(word, historyDataList);
        SearchHistoryUtil.save(this, historyDataList);
        checkHistory();
    }

    /**
     * Removes the first matching entry, saves the shortened list, and hides the history area if it
     * becomes empty.
     */
    private void removeHistory(String word) {
        historyDataList.remove(word);
        historyAdapter.notifyDataSetChanged();
        SearchHistoryUtil.save(this, historyDataList);
        checkHistory();

    }

    /**
     * Empties the in-memory list and clears stored history through SearchHistoryUtil.clearAll
     * instead of saving an empty list.
     */
    private void clearHistory() {
        historyDataList.clear();
        historyAdapter.notifyDataSetChanged();
        SearchHistoryUtil.clearAll(this);
        checkHistory();
    }

    /**
     * Without permission it asks again but still opens the panel; the keyboard is hidden and the
     * panel reset to idle before it appears.
     */
    private void showVoiceButton() {

        if (!recordAudioPermission)
            checkPermission();

        inputMode = MODE_VOICE;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        maskLayout.setVisibility(View.VISIBLE);
        resetSpeech();
        ibtnSpeechSearch.setImageResource(R.mipmap.ic_clear_content);

        ibtnSpeechSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideVoiceButton();

            }
        });

    }

    private void hideVoiceButton() {

        inputMode = MODE_TEXT;
        maskLayout.setVisibility(View.INVISIBLE);

        // Here the clear action only empties the text; afterTextChanged then restores the
        // microphone button and hides the suggestions.
        if (etSearch.getText().length() > 0) {

            ibtnSpeechSearch.setImageResource(R.mipmap.ic_clear_content);
            ibtnSpeechSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    etSearch.setText("");
                }
            });

        } else {

            ibtnSpeechSearch.setImageResource(R.mipmap.ic_search_voice);
            ibtnSpeechSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showVoiceButton();
                }
            });
        }

    }

    /**
     * A press shorter than 1000 ms counts as too short: a press at t=0 checked at 800 ms returns
     * true and sets SOON state, while one checked at 1200 ms returns false.
     */
    private boolean isTooSoon() {
        if (System.currentTimeMillis() - startSpeechTimeStamp < 1000) {
            speech_state = STATE_SOON_SPEECH;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示无搜索结果
     */
    private void showNoData() {
        // Shows the no-result view alone, hiding both suggestions and results.
        suggestWords.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        searchNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏无搜索结果
     */
    private void hideNoData() {
        // Hides suggestions, results and the no-result view all at once; it runs when the clear
        // button empties the field.
        suggestWords.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        searchNoDataView.setVisibility(View.GONE);
    }

    /**
     * 删除搜索历史
     */
    @Override
    public void deleteSearchHistory(String word) {
        // Ignores empty or null words before removing one from history.
        if (!TextUtils.isEmpty(word)) {
            removeHistory(word);
        }

    }

    /**
     * 显示更多建议
     */
    private void showSuggestWords() {
        // 联想搜索页面无需显示热门话题
        searchHistory.setVisibility(View.GONE);
        // Suggestions take the place of history, hot words and the bottom bar while the user is
        // typing.
        hotwords.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        suggestWords.setVisibility(View.VISIBLE);
    }

    /**
     * 更多建议移除， 还原搜索历史
     */
    private void hideSuggestWords() {
        // Reverses showSuggestWords; it also runs on every search response, so results are never
        // shown over suggestions.
        searchHistory.setVisibility(View.VISIBLE);
        hotwords.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        suggestWords.setVisibility(View.GONE);
    }

    /**
     * 搜索回调
     *
     * @param key 搜索词
     */
    private void shortSearch(String key) {

        // Shared path for tag, history, suggestion and speech searches. setText fires
        // afterTextChanged, which shows suggestions and requests them, and the search callback
        // then hides them again.
        currentSearchWord = key;
        etSearch.setText(currentSearchWord);
        currentPage = 1;
        searchListAdapter.clear();
        addHistory(currentSearchWord);
        getSearchList(currentSearchWord, currentPage);
    }

    private void getHotwords() {
        // isRefresh is an inherited flag. It is set here and in getSuggestWords; onLoadData asks
        // for another page only while it is false, and getSearchList clears old results before
        // adding new ones while it is true.
        isRefresh = true;
        BaseRequestParamters parameter = new BaseRequestParamters("search/getHotwords");
        //热词暂不需要通用参数
        parameter.setAddCommArgs(false);
        parameter.setPage(false);
        final BaseAction requestAction = new SearchHotAction(SearchActivity.this, parameter);
        requestAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                ResultModelList<SearchHotEntity> result = (ResultModelList<SearchHotEntity>) requestAction.getData();
                onErrorTips(null, result);

                // Adds one tag for each returned entity; a failed or empty reply adds none.
                if (result != null && result.isSuccState() && result.getData() != null) {

                    List<SearchHotEntity> mList = result.getData();
                    if (mList != null && mList.size() > 0) {
                        for (SearchHotEntity entity : mList) {
                            addTag(entity);
                        }
                    }
                }
            }
        });
        requestAction.execute(true);
    }

    /**
     * 获取更多建议（边输入边搜索，即联想）
     *
     * @param keyword 搜索关键字
     */
    private void getSuggestWords(final String keyword) {
        isRefresh = true;
        // Sends the typed text with a fixed source value, unpaged and without common arguments.
        SearchSuggestWordParmater parameter = new SearchSuggestWordParmater("search/getSuggestWords");
        //业务参数
        parameter.setKeyword(keyword);
        parameter.setSource("xinhuanet");

        //暂不需要通用参数
        parameter.setAddCommArgs(false);
        parameter.setPage(false);
        final BaseAction requestAction = new SearchSuggestAction(SearchActivity.this, parameter);
        requestAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                ResultModelList<SearchSuggestWordEntity> mResult = (ResultModelList<SearchSuggestWordEntity>) requestAction.getData();

                if (mResult != null && mResult.isSuccState() && mResult.getData() != null) {

                    List<SearchSuggestWordEntity> mList = mResult.getData();
                    if (mList != null && mList.size() > 0) {
                        // Only a successful, non-empty reply clears and refills the list; an empty
                        // or failed reply leaves the earlier suggestions on screen.
                        suggestDataList.clear();
                        for (SearchSuggestWordEntity item : mList) {
                            SuggestBean bean = new SuggestBean();
                            // keyword holds the typed text the request was made for, and result
                            // holds the suggested word.
                            bean.keyword = keyword;
                            bean.result = item.getSuggestWord();
                            suggestDataList.add(bean);
                        }
                        suggestAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        requestAction.execute(true);

    }

    //搜索 接口的请求处理
    private void getSearchList(String word, int page) {

        // Search statistics are sent only for a non-empty word.
        if (!TextUtils.isEmpty(word)) {
            //搜索统计数据
            MainApplication.getInstance().getStatis().search(SearchActivity.this, word);
        }
        SearchListParameter parameter = new SearchListParameter("search/getSearchList");
        //业务参数
        parameter.setKeyword(word);
        // Sends the page number in the paged request, with paging turned on.
        parameter.setPn(page);

        //暂不需要通用参数
        parameter.setPage(true);
        parameter.setAddCommArgs(false);
        final BaseAction requestAction = new SearchListAction(SearchActivity.this, parameter);
        requestAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // Suggestions are hidden on every reply, failed ones included.
                hideSuggestWords();
                ResultModelList<NewsEntity> mResult = (ResultModelList<NewsEntity>) requestAction.getData();
                if (mResult != null && mResult.isSuccState()) {
                    // The footer state follows the server's hasMoreDatas flag and replaces the
                    // true set right after execute.
                    boolean hasmore = mResult.hasMoreDatas();
                    showLoadMore(hasmore);
                    List<NewsEntity> mList = mResult.getData();
                    if (mList != null && mList.size() > 0) {

                        // While isRefresh is true, existing rows are dropped before the new page
                        // is added.
                        if (isRefresh)
                            searchListAdapter.clear();
                        searchListAdapter.setList(mList, true);
                        listView.setVisibility(View.VISIBLE);
                    } else {

                        // An empty list or a failed request shows the no-result view and hides the
                        // results.
                        showNoData();
                    }
                } else {

                    showNoData();
                }
            }

        });
        requestAction.execute(true);
        // Runs as soon as the request is sent, before any reply, so the footer shows while loading
        // until onPostExecute sets its real state.
        showLoadMore(true);

    }

    @Override
    protected void onLoadData() {
        if (!isRefresh) {

            // The page counter moves up before the request, so the first load-more asks for page
            // 2.
            currentPage += 1;
            getSearchList(currentSearchWord, currentPage);
        }
    }

    /**
     * Start of listening needs no UI change here; the press handler already started the indicator.
     */
    @Override
    public void onStartListening() {

    }

    /**
     * Brings the voice panel back to idle: tips hidden, state NONE, error strings cleared, button
     * and prompt shown, indicator stopped.
     */
    private void resetSpeech() {
        error_tips.setVisibility(View.GONE);
        cancel_tips_layout.setVisibility(View.GONE);

        speech_state = STATE_NONE;
        systemErrorTitle = "";
        systemErrorInfo = "";

        speech_btn.setVisibility(View.VISIBLE);

        text_partial_result.setVisibility(View.VISIBLE);
        text_partial_result.setText("按住说话");

        stopLoading();
    }

    /**
     * Tells the assistant to cancel, closes the voice overlay and empties the search field, which
     * through afterTextChanged also hides suggestions and results.
     */
    private void cancelSpeech() {

        MainApplication.getInstance().getAssistant().cancelSpeech();
        error_tips.setVisibility(View.GONE);
        maskLayout.setVisibility(View.GONE);
        etSearch.setText("");
        cancel_tips_layout.setVisibility(View.GONE);
        stopLoading();
    }

    /**
     * Stops listening but leaves the overlay open, so a final result or an error can still appear
     * in it.
     */
    private void endSpeech() {
        MainApplication.getInstance().getAssistant().stopSpeech();
        cancel_tips_layout.setVisibility(View.GONE);
        stopLoading();
    }

    /**
     * Acts only in the error state; it swaps the button and prompt for the error panel that shows
     * the stored strings.
     */
    private void tipsSystemError() {
        if (speech_state == STATE_ERROR_SPEECH) {

            speech_btn.setVisibility(View.INVISIBLE);

            text_partial_result.setVisibility(View.INVISIBLE);

            error_tips.setVisibility(View.VISIBLE);

            error_tips_title.setText(systemErrorTitle);
            error_tips_detail.setText(systemErrorInfo);

        }
    }

    @Override
    public void onStopListening() {

    }

    @Override
    public void onError(int errCode, String title, String content) {

        //SDK error ,show animation
        Log.d("SearchActivity", title + "     " + content);

        // The strings and the state must be set before tipsSystemError, which checks the state and
        // shows these strings.
        systemErrorTitle = title;
        systemErrorInfo = content;

        speech_state = STATE_ERROR_SPEECH;
        tipsSystemError();
    }

    @Override
    public void onResults(String bestResult, String jsonResult) {
        Log.d("SearchActivity", "bestResult: " + bestResult);
        // An empty final result leaves the overlay open; a non-empty one starts a search for it
        // and closes the overlay. jsonResult is only logged.
        if (!TextUtils.isEmpty(bestResult)) {
            etSearch.setText(bestResult);
            shortSearch(bestResult);
            maskLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(jsonResult)) {
            Log.d("SearchActivity", "Voice response: " + jsonResult);
        }
    }

    @Override
    public void onPartialResults(final String result) {
        Log.d("SearchActivity", "onPartialResults: " + result);
        // The update is posted to the UI-thread handler with a 100 ms delay; empty partial results
        // keep the previous text.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(result))
                    text_partial_result.setText(result);
            }
        };
        handler.postDelayed(runnable, 100);
    }

    /**
     * Loudness changes are not used on this screen.
     */
    @Override
    public void onRmsChanged(int rmsdB) {
    }

    private void startLoading() {
        // Hides any error panel so it does not cover the running indicator.
        error_tips.setVisibility(View.GONE);
        // 打开动画
        speech_loading.setVisibility(View.VISIBLE);
        speech_loading.startAnimation(loadingAnim);
    }

    private void stopLoading() {
        // Clearing the animation both stops it and detaches it from the view; the next
        // startLoading starts it again.
        speech_loading.setVisibility(View.INVISIBLE);
        // 关闭动画
        speech_loading.clearAnimation();
    }
}
