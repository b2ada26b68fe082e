/*
 * Runs the assistant chat screen, where the user either types a question or holds a button to
 * speak it. The shared assistant from MainApplication records and recognises speech and answers
 * queries, and its JSON answers are parsed into chat bubbles. The touch listener, isTooSoon and
 * the error callbacks move the speech_state field through start, cancel, too-soon, error and end
 * states, and each tips method shows its message only in its matching state. Both the user's turns
 * and the assistant's answers are stored in ChatHistoryDB as assistant-shaped JSON, with user text
 * wrapped by makeChatJson. getHistory can therefore replay every row through the same
 * handleResponse path, choosing the bubble side by sender id.
 */
package net.dravator.mainclient.v4assistant.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.chat.ChatAdapter;
import net.dravator.mainclient.entity.chat.ChatMessage;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4assistant.db.ChartHistory;
import net.dravator.mainclient.v4assistant.db.ChatHistoryDB;
import net.dravator.mainclient.v4assistant.engine.AssistantEngine;
import net.dravator.mainclient.v4assistant.engine.BaiduAssistantEngine;
import net.dravator.mainclient.v4assistant.engine.model.DuerResponse;
import net.dravator.mainclient.v4assistant.engine.model.DuerResult;
import net.dravator.mainclient.v4assistant.engine.model.resource.DuerResource;
import net.dravator.mainclient.v4assistant.engine.model.resource.DuerResourceData;
import net.dravator.mainclient.v4assistant.engine.model.view.DuerView;
import net.dravator.mainclient.v4assistant.engine.model.view.ListDuerView;
import net.dravator.mainclient.v4assistant.engine.model.view.TextDuerView;
import net.dravator.mainclient.v4assistant.speech.SpeechTrans2Text;
import net.dravator.mainclient.v4assistant.ui.adapter.ChartListAnimatorAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerViewManager;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RefreshRecyclerView;
import net.dravator.mainclient.widget.RoundButton;
import net.dravator.mainclient.widget.text.FontTextView;

public class AssistantActivity extends BaseActivity implements SpeechTrans2Text.Callback {
    /**
     * Sender or receiver id used for assistant rows in the history table. getHistory treats any
     * row whose userId differs from it as the user's own message.
     */
    private final String ROBOT_USER_ID = "00x";

    /**
     * changeInputMode flips input_mode between these two values, and they are the only ones ever
     * assigned to it.
     */
    private final int MODE_TEXT     = 1;
    private final int MODE_VOICE    = 2;
    private int input_mode          = MODE_TEXT;

    /**
     * Ceiling for rmsdB in onRmsChanged; any reading above it selects the loudest volume frame.
     */
    private final float MAX_RMS = 100.0f;

    /**
     * Values for speech_state. resetSpeech sets it back to STATE_NONE, and tipsTimeError and
     * tipsSystemError show their message only when the state matches theirs.
     */
    private final int STATE_NONE = 0;
    private final int STATE_START_SPEECH = 1;
    private final int STATE_END_SPEECH = 2;
    private final int STATE_CANCEL_SPEECH = 3;
    private final int STATE_SOON_SPEECH = 4;
    private final int STATE_ERROR_SPEECH = 5;

    private LinearLayout assistant_input_bar;
    private ImageView assistant_input_bar_status_icon;
    private LinearLayout assistant_speech_bar;
    private ImageView assistant_speech_bar_status_icon;
    private RoundButton assistant_speech_bar_status_btn;
    private View btn_layout;
    private EditText assistant_speech_bar_editor;

    private View cancel_tips_layout;
    private View cancel_speech_tips;
    private View speech_result_layout;
    private View hold_touch_area;
    /**
     * Window Y of the top edge of hold_touch_area, taken on each ACTION_DOWN. During a drag, a raw
     * Y smaller than this counts as a request to cancel.
     */
    private int hold_touch_area_endY;
    private View speech_result_area;
    private View speech_reset_area;
    private ImageView speech_volume;
    private FontTextView speech_result;
    /**
     * Second text view used only to measure how many lines a partial result needs before
     * speech_result is filled.
     */
    private FontTextView speech_result_text_test;
    /**
     * Number of trailing lines onPartialResults keeps; longer partial results are cut at the front
     * and prefixed with "...".
     */
    final int maxLine = 2;
    private ImageView speech_loading;
    private Animation loadingAnim;
    private View error_tips;
    private FontTextView error_tips_title;
    private FontTextView error_tips_detail;
    private RefreshRecyclerView rv_chat;

    private List<ChatMessage> msgData;
    private ChatAdapter adapter;

    private int perHistoryPage = 100;
    private ChatHistoryDB historyDB;
    private Uri defaultAvatar;

    /**
     * Sixteen volume frames, indexed from quietest at 0 to loudest at 15. onRmsChanged picks one
     * by level and resetSpeech restores frame 0.
     */
    private int[] volumn = {
            R.drawable.speech_volume_1,
            R.drawable.speech_volume_2,
            R.drawable.speech_volume_3,
            R.drawable.speech_volume_4,
            R.drawable.speech_volume_5,
            R.drawable.speech_volume_6,
            R.drawable.speech_volume_7,
            R.drawable.speech_volume_8,
            R.drawable.speech_volume_9,
            R.drawable.speech_volume_10,
            R.drawable.speech_volume_11,
            R.drawable.speech_volume_12,
            R.drawable.speech_volume_13,
            R.drawable.speech_volume_14,
            R.drawable.speech_volume_15,
            R.drawable.speech_volume_16,
    };

    private int speech_state = STATE_NONE;
    /**
     * Title and detail shown by tipsSystemError. onError and onSendError fill them, and
     * resetSpeech clears them to empty strings.
     */
    private String systemErrorTitle = "";
    private String systemErrorInfo = "";

    /**
     * Time in milliseconds of the last ACTION_DOWN on the hold button, compared against the
     * current time in isTooSoon.
     */
    private long startSpeechTimeStamp = 0;

    /**
     * Created along with the activity on the main thread, so runnables that the speech callbacks
     * post here run on that thread and may touch views.
     */
    protected Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assistant);

        showLeftButton(getResources().getString(R.string.speech_title), R.mipmap.ic_ai_speech_close);

        // initView must run first: initData attaches the adapter to rv_chat and registers
        // callbacks that use the views initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Tells the shared assistant the activity is gone, since initData handed it this instance
        // through registerCallback.
        MainApplication.getInstance().getAssistant().onActivityDestory();
    }

    private void initView() {
        assistant_input_bar = (LinearLayout) findViewById(R.id.assistant_input_bar);
        assistant_input_bar_status_icon = (ImageView) findViewById(R.id.assistant_input_bar_status_icon);

        assistant_speech_bar = (LinearLayout) findViewById(R.id.assistant_speech_bar);
        assistant_speech_bar_status_icon = (ImageView) findViewById(R.id.assistant_speech_bar_status_icon);
        assistant_speech_bar_status_btn = (RoundButton) findViewById(R.id.assistant_speech_bar_status_btn);
        btn_layout = findViewById(R.id.btn_layout);
        cancel_tips_layout = findViewById(R.id.cancel_tips_layout);
        cancel_speech_tips = findViewById(R.id.cancel_speech_tips);
        speech_result_layout = findViewById(R.id.speech_result_layout);
        hold_touch_area = findViewById(R.id.hold_touch_area);
        speech_result_area = findViewById(R.id.speech_result_area);
        speech_reset_area = findViewById(R.id.speech_reset_area);

        assistant_speech_bar_status_btn.solidColor(getResources().getColor(R.color.white))
                .textColor(getResources().getColor(R.color.v4_main_text_content_gray))
                .strokeColor(getResources().getColor(R.color.v4_btn_border_dark_color)).strokeWidth(2).update();
        // Press-and-hold recording: DOWN starts it, MOVE toggles between the normal and cancel
        // views, and UP or CANCEL ends it and decides the outcome.
        assistant_speech_bar_status_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Pressing starts recording, stamps the time and records the hold area's top
                    // edge. Returning true makes the button keep receiving the MOVE and UP events
                    // of this gesture.
                    case MotionEvent.ACTION_DOWN:
                        speech_state = STATE_START_SPEECH;
                        startSpeechTimeStamp = System.currentTimeMillis();
                        MainApplication.getInstance().getAssistant().startSpeech(1);
                        int[] location = new int[2];
                        hold_touch_area.getLocationInWindow(location);
                        hold_touch_area_endY = location[1];
                        // resetSpeech puts speech_state back to STATE_NONE. A press released
                        // without moving therefore reaches ACTION_UP in NONE and goes to the
                        // too-soon check.
                        resetSpeech();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float yBtn = event.getRawY();
                        // Once an error has arrived, moving no longer changes the state, so
                        // ACTION_UP still takes the error branch.
                        if (speech_state != STATE_ERROR_SPEECH) {
                            // dragging above the hold area switches to the cancel hint
                            if (yBtn < hold_touch_area_endY) {
                                cancel_tips_layout.setVisibility(View.VISIBLE);
                                speech_result_layout.setVisibility(View.GONE);
                                speech_state = STATE_CANCEL_SPEECH;
                            } else {
                                cancel_tips_layout.setVisibility(View.GONE);
                                speech_result_layout.setVisibility(View.VISIBLE);
                                speech_state = STATE_START_SPEECH;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Recording is stopped before the outcome is chosen; the branches below
                        // then cancel, report an error or wait for results.
                        endSpeech();

                        if (speech_state == STATE_CANCEL_SPEECH) {
                            cancelSpeech();
                        } else if (speech_state == STATE_ERROR_SPEECH) {
                            MainApplication.getInstance().getAssistant().cancelSpeech();
                            tipsSystemError();
                        } else if (isTooSoon()) {
                            MainApplication.getInstance().getAssistant().cancelSpeech();
                            tipsTimeError();
                        } else {
                            // Normal release: the spinner keeps running until onResults calls
                            // stopLoading.
                            speech_state = STATE_END_SPEECH;

                            endSpeech();
                            startLoading();
                        }
                        break;
                    // A gesture cancelled by the system is handled like a drag into the cancel
                    // area.
                    case MotionEvent.ACTION_CANCEL:
                        endSpeech();
                        cancelSpeech();
                        break;
                }
                return false;
            }
        });

        // Both status icons call the same toggle, so each bar offers the way to the other.
        assistant_input_bar_status_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeInputMode();
            }
        });

        assistant_speech_bar_status_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeInputMode();
            }
        });

        speech_volume = (ImageView) findViewById(R.id.speech_volume);
        speech_result = (FontTextView) findViewById(R.id.speech_result_text);
        speech_result_text_test = (FontTextView) findViewById(R.id.speech_result_text_test);
        speech_loading = (ImageView) findViewById(R.id.speech_loading);

        error_tips = findViewById(R.id.error_tips);
        error_tips_title = (FontTextView) findViewById(R.id.error_tips_title);
        error_tips_detail = (FontTextView) findViewById(R.id.error_tips_detail);
        // Tapping an error tip clears it and brings back an empty result panel, ready for the next
        // press.
        error_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSpeech();
            }
        });

        // Tapping this area hides both itself and the result panel, without touching speech_state
        // or the assistant.
        speech_reset_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speech_reset_area.setVisibility(View.GONE);
                speech_result_area.setVisibility(View.GONE);
            }
        });

        rv_chat = (RefreshRecyclerView) findViewById(R.id.rv_chat);

        // The linear interpolator keeps the loading animation at a constant rate instead of easing
        // at each repeat.
        loadingAnim = AnimationUtils.loadAnimation(this, R.anim.speech_loading);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnim.setInterpolator(lin);

        assistant_speech_bar_editor = (EditText) findViewById(R.id.assistant_speech_bar_editor);
        assistant_speech_bar_editor.setImeOptions(EditorInfo.IME_ACTION_SEND);
        assistant_speech_bar_editor.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the IME send action or on a hardware Enter key. The event can be null
                // for IME actions, so it is checked before its key code is read.
                if(actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    String content = assistant_speech_bar_editor.getText().toString().trim();
                    // Blank or whitespace-only input is ignored. Otherwise the text is sent, shown
                    // on the right and stored with the user as sender, and the reply arrives later
                    // through onResult.
                    if(!TextUtils.isEmpty(content)) {
                        MainApplication.getInstance().getAssistant().askAssistant(content);
                        addChatRight(content);
                        addHistory2Xin(makeChatJson(content));

                        assistant_speech_bar_editor.setText("");
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    private void initData() {
        // msgData is shared with ChatAdapter. Every addChat method appends to this same list and
        // then notifies the adapter.
        msgData = new ArrayList<>();
        adapter = new ChatAdapter(this, msgData);

        historyDB = new ChatHistoryDB(this);
        // When createTable reports false, the three welcome tips are written as assistant rows so
        // the history load at the end of this method shows them.
        boolean exist = historyDB.createTable();
        // Fallback avatar: a Uri with the "res" scheme whose path is the resource id. addChatRight
        // uses its path when no user model is available.
        defaultAvatar = new Uri.Builder()
                             .scheme("res")
                             .path(String.valueOf(R.mipmap.ic_my_small_head))
                             .build();
        if(!exist) {
            String tips1 = getString(R.string.first_tips_one);
            String tips2 = getString(R.string.first_tips_two);
            String tips3 = getString(R.string.first_tips_three);

            // These inserts run on this thread, unlike addHistory2User and addHistory2Xin, so they
            // are already in the table when getHistory queries it below.
            addHistoryTips(tips1);
            addHistoryTips(tips2);
            addHistoryTips(tips3);
        }

        ChartListAnimatorAdapter animationRecyclerViewAdapter = new ChartListAnimatorAdapter<>(adapter, rv_chat.real());
        RecyclerViewManager.with(animationRecyclerViewAdapter, new LinearLayoutManager(this))
                .setMode(RecyclerMode.NONE).into(rv_chat, this);

        // Answers to typed questions arrive in onResult, are stored as assistant rows and are
        // shown on the left. Speech events reach this activity through its
        // SpeechTrans2Text.Callback methods.
        MainApplication.getInstance().getAssistant().registerCallback(this, new AssistantEngine.Callback() {
            @Override
            public void onResult(String result) {
                Log.d("AssistantActivity", "text response: " + result);

                addHistory2User(result);

                handleResponse(result, false);
            }
            
            @Override
            public void onSendError(String title, String msgContent) {
                Log.d("AssistantActivity", title + "     " + msgContent);

                // As in onError, the state is set right before tipsSystemError, so a failed send
                // shows at once, over the spinner too; while the button is held, ACTION_UP shows
                // it again.
                systemErrorTitle = title;
                systemErrorInfo = msgContent;

                speech_state = STATE_ERROR_SPEECH;

                tipsSystemError();
            }
        }, this);

        // Loads page 1 with sixteen rows; each row is rendered from a posted runnable, after
        // onCreate has returned.
        getHistory(1, 16);
    }

    private void changeInputMode() {
        // Entering voice mode shows the speech bar, hides btn_layout and dismisses the soft
        // keyboard from the editor's window.
        if(input_mode == MODE_TEXT) {
            input_mode = MODE_VOICE;
            assistant_speech_bar.setVisibility(View.VISIBLE);
            assistant_input_bar.setVisibility(View.GONE);

            btn_layout.setVisibility(View.INVISIBLE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(assistant_speech_bar_editor.getWindowToken(), 0);
            }
        } else {
            input_mode = MODE_TEXT;
            btn_layout.setVisibility(View.VISIBLE);
            assistant_input_bar.setVisibility(View.VISIBLE);
            assistant_speech_bar.setVisibility(View.GONE);

            // Leaving voice mode also hides any result panel that is still showing.
            speech_result_area.setVisibility(View.GONE);
        }

        // Scrolls to the newest message after the bars switch.
        rv_chat.real().scrollToPosition(msgData.size() - 1);
    }

    /**
     * Puts the speech panel back to its idle look: error and cancel tips hidden, result panel
     * shown empty at volume frame 0, error text cleared, spinner stopped and state NONE.
     */
    private void resetSpeech() {
        error_tips.setVisibility(View.GONE);
        cancel_tips_layout.setVisibility(View.GONE);
        speech_reset_area.setVisibility(View.VISIBLE);
        speech_result_area.setVisibility(View.VISIBLE);
        speech_result_layout.setVisibility(View.VISIBLE);

        speech_volume.setImageResource(volumn[0]);

        speech_state = STATE_NONE;
        speech_result.setText("");

        systemErrorTitle = "";
        systemErrorInfo = "";

        stopLoading();
    }

    /**
     * Aborts recognition in the assistant and hides the whole result panel along with any error
     * tip; speech_state is left as it was.
     */
    private void cancelSpeech() {
        MainApplication.getInstance().getAssistant().cancelSpeech();

        speech_reset_area.setVisibility(View.GONE);
        speech_result_area.setVisibility(View.GONE);

        error_tips.setVisibility(View.GONE);
    }

    private void endSpeech() {
        MainApplication.getInstance().getAssistant().stopSpeech();
    }

    /**
     * startLoading and stopLoading are a pair: one swaps the volume meter and cancel hint for the
     * rotating spinner, and the other swaps them back.
     */
    private void startLoading() {
        error_tips.setVisibility(View.GONE);
        cancel_speech_tips.setVisibility(View.INVISIBLE);

        speech_volume.setVisibility(View.INVISIBLE);
        speech_loading.setVisibility(View.VISIBLE);
        speech_loading.startAnimation(loadingAnim);
    }

    private void stopLoading() {
        speech_volume.setVisibility(View.VISIBLE);
        speech_loading.setVisibility(View.INVISIBLE);
        speech_loading.clearAnimation();

        cancel_speech_tips.setVisibility(View.VISIBLE);
    }

    private void tipsEnvError() {
        if (speech_state == STATE_END_SPEECH) {
            speech_result_layout.setVisibility(View.GONE);
            error_tips.setVisibility(View.VISIBLE);
            error_tips_title.setText(R.string.speech_error_tips_title);
            error_tips_detail.setText(R.string.speech_error_tips_detail);
        }
    }

    private void tipsTimeError() {
        if (speech_state == STATE_SOON_SPEECH) {
            speech_result_layout.setVisibility(View.GONE);
            error_tips.setVisibility(View.VISIBLE);
            error_tips_title.setText(R.string.speech_soon_tips_title);
            error_tips_detail.setText(R.string.speech_soon_tips_detail);
        }
    }

    /**
     * Uses the text stored by onError or onSendError, so those callbacks must fill both fields
     * before setting STATE_ERROR_SPEECH and calling here.
     */
    private void tipsSystemError() {
        if (speech_state == STATE_ERROR_SPEECH) {
            speech_result_layout.setVisibility(View.GONE);
            error_tips.setVisibility(View.VISIBLE);
            error_tips_title.setText(systemErrorTitle);
            error_tips_detail.setText(systemErrorInfo);
        }
    }

    /**
     * Less than one second since ACTION_DOWN counts as too short. For example, 999 ms returns true
     * and sets STATE_SOON_SPEECH, while 1000 ms returns false with the state unchanged.
     */
    private boolean isTooSoon() {
        if (System.currentTimeMillis() - startSpeechTimeStamp < 1000) {
            speech_state = STATE_SOON_SPEECH;
            return true;
        } else {
            return false;
        }
    }

    //SpeechTrans2Text.Callback
    @Override
    public void onStartListening() {
    }

    @Override
    public void onStopListening() {
    }

    /**
     * Stores the message and sets STATE_ERROR_SPEECH before showing it. If the button is still
     * held, ACTION_MOVE stops changing the state, and ACTION_UP cancels the assistant and shows
     * the tip again.
     */
    @Override
    public void onError(int errorCode, String msgTitle, String msgContent) {
        Log.d("AssistantActivity", msgTitle + "     " + msgContent);

        systemErrorTitle = msgTitle;
        systemErrorInfo = msgContent;

        speech_state = STATE_ERROR_SPEECH;

        tipsSystemError();
    }

    /**
     * The recognised text and the assistant's answer are handled independently, so either may be
     * empty. The text goes on the right and is stored wrapped with the user as sender; the raw
     * answer JSON is stored as an assistant row and rendered.
     */
    @Override
    public void onResults(String result, String response) {
        if(!TextUtils.isEmpty(result)){
            addChatRight(result);
            addHistory2Xin(makeChatJson(result));
        }
        if(!TextUtils.isEmpty(response)){
            Log.d("AssistantActivity", "Voice response: " + response);
            addHistory2User(response);

            handleResponse(response, false);
        }

        // The panel is hidden and the spinner stopped whether or not anything was shown.
        speech_reset_area.setVisibility(View.GONE);
        speech_result_area.setVisibility(View.GONE);

        error_tips.setVisibility(View.GONE);
        
        stopLoading();
    }

    /**
     * Shows the live transcript, cut so that at most maxLine lines stay visible. The update is
     * posted to the main-thread handler with a 100 ms delay.
     */
    @Override
    public void onPartialResults(final String result) {
        Log.d("AssistantActivity", "onPartialResults: " + result);

        Runnable run = new Runnable() {
            @Override
            public void run() {
                final String showResult = result;
                // measure with the hidden test view, then show only the last lines
                speech_result_text_test.setText(showResult);

                // Line count as laid out by the test view; two lines or fewer are shown unchanged.
                int lineCount = speech_result_text_test.getLineCount();
                if (lineCount > maxLine) {
                    // For example, with 4 laid-out lines this finds the start of line index 2, say
                    // offset 30. The text from index 27 onward is then shown with "..." in front,
                    // keeping the last two lines plus three characters before them.
                    int offset = speech_result_text_test.getLayout().getLineStart(lineCount - maxLine);
                    int start = offset - 3;
                    int end = showResult.length();

                    String test = showResult.subSequence(start, end).toString();
                    test = "..." + test;

                    speech_result.setText(test);
                } else {
                    speech_result.setText(showResult);
                }
            }
        };

        handler.postDelayed(run, 100);
    }

    /**
     * Maps a level to one of the sixteen volume frames; the update is posted to the main thread
     * after 100 ms.
     */
    @Override
    public void onRmsChanged(final int rmsdB) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                float rms = Math.min(MAX_RMS, rmsdB);
                // Since MAX_RMS is 100, the divisor is 1 and p is just the clamped level truncated
                // to an int.
                int p = (int) (rms / (MAX_RMS / 100));

                // part is 100 / 16, which is 6 in integer division. For example, rmsdB 40 gives p
                // 40 and frame 6, and rmsdB 100 gives 16, which is capped to 15. Any level up to
                // 6, negatives included, stays at frame 0.
                int part = 100 / volumn.length;
                int volumeIndex = 0;
                if (p > part) {
                    volumeIndex = p / part;
                    if (volumeIndex >= volumn.length) {
                        volumeIndex = volumn.length - 1;
                    }
                }

                speech_volume.setImageResource(volumn[volumeIndex]);
            }
        };

        handler.postDelayed(run, 100);
    }
    //SpeechTrans2Text.Callback

    private void addChatLeft(TextDuerView view) {
        ChatMessage chatMessage = new ChatMessage("", view, "");

        msgData.add(chatMessage);
        adapter.notifyDataSetChanged();
        rv_chat.real().scrollToPosition(msgData.size() - 1);
    }

    /**
     * List views keep the bot_id they came with.
     */
    private void addChatLeft(String bot_id, ListDuerView view) {
        ChatMessage chatMessage = new ChatMessage(bot_id, view, "");

        msgData.add(chatMessage);
        adapter.notifyDataSetChanged();
        rv_chat.real().scrollToPosition(msgData.size() - 1);
    }

    /**
     * The three-argument version also attaches the resource data that handleResponse extracted for
     * "xhs_news" responses.
     */
    private void addChatLeft(String bot_id, ListDuerView view, DuerResourceData resource) {
        ChatMessage chatMessage = new ChatMessage(bot_id, view, "");
        chatMessage.setResource(resource);

        msgData.add(chatMessage);
        adapter.notifyDataSetChanged();
        rv_chat.real().scrollToPosition(msgData.size() - 1);
    }

    private void addChatLeft(String chat) {
        TextDuerView view = new TextDuerView();
        view.setContent(chat);
        ChatMessage chatMessage = new ChatMessage("", view, "");

        msgData.add(chatMessage);
        adapter.notifyDataSetChanged();
        rv_chat.real().scrollToPosition(msgData.size() - 1);
    }

    /**
     * Right-side bubbles use the head image of the current user model, or the default avatar's
     * path when there is none.
     */
    private void addChatRight(String chat) {
        String avatar = defaultAvatar.getPath();
        UserModel user = MainApplication.application.getUserModel();
        if (user != null) {
            avatar = user.getHeadimage();
        }

        TextDuerView view = new TextDuerView();
        view.setContent(chat);
        ChatMessage chatMessage = new ChatMessage("", view, avatar);

        msgData.add(chatMessage);
        adapter.notifyDataSetChanged();
        rv_chat.real().scrollToPosition(msgData.size() - 1);
    }

    private void addChatRight(TextDuerView view) {
        String avatar = defaultAvatar.getPath();
        UserModel user = MainApplication.application.getUserModel();
        if (user != null) {
            avatar = user.getHeadimage();
        }

        ChatMessage chatMessage = new ChatMessage("", view, avatar);

        msgData.add(chatMessage);
        adapter.notifyDataSetChanged();
        rv_chat.real().scrollToPosition(msgData.size() - 1);
    }

    /**
     * Parses the JSON and turns each view of the result into its own bubble, in order, so one
     * response can add several messages. A null response or null result adds nothing. belong2user
     * only moves "txt" views to the right; list views always go on the left.
     */
    private void handleResponse(String data, boolean belong2user) {
        LogXhs.i(TAG, "baidu 返回的数据json="+data);
        DuerResponse response = BaiduAssistantEngine.parseResponse(data);
        if (response != null) {
            DuerResult result = response.result;
            DuerResourceData resource = null;
            if (result != null) {
                DuerResource DuerResource = result.resource;
                if(DuerResource != null){
                    String type = DuerResource.type;
                    // Resource data is kept only when the resource type is "xhs_news", and it is
                    // attached only to list views whose bot_id is also "xhs_news".
                    if(type.equals("xhs_news")){
                        resource = result.resource.data;
                    }
                }
                List<DuerView> views = result.views;
                if (views != null && views.size() > 0) {
                    int size = views.size();

                    for (int i = 0; i < size; i++) {
                        DuerView view = views.get(i);
                        if (view.getType().equals("txt")) {
                            // A "txt" view that is not a TextDuerView is skipped.
                            if(view instanceof TextDuerView) {
                                if(belong2user) {
                                    addChatRight((TextDuerView) view);
                                } else {
                                    addChatLeft((TextDuerView) view);
                                }
                            }
                        }
                        else if (view.getType().equals("list")) {
                            String bot_id = result.bot_id;
                            if(bot_id.equals("xhs_news")){
                                addChatLeft(bot_id, (ListDuerView) view, resource);
                            } else{
                                addChatLeft(bot_id, (ListDuerView) view);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Wraps plain text in the same JSON shape the assistant returns. Stored user messages and tips
     * then replay through handleResponse as a single "txt" view. The text is inserted JSON-escaped,
     * twice: once as the view content and once as the speech content.
     */
    private String makeChatJson(String content){
        String templateFirst =
                "{" +
                    "\"result\":{" +
                    "\"bot_id\":\"NO_RESULT\"," +
                    "\"bot_meta\":{" +
                        "\"version\":\"1.0.0\"," +
                        "\"type\":\"其他\"," +
                        "\"description\":\"desc\"" +
                    "},"+
                    "\"views\":[" +
                        "{" +
                            "\"type\":\"txt\"," +
                            "\"content\":\"";

        String tempMid =
                            "\"" +
                        "}"+
                    "],"+
                    "\"nlu\":{" +
                        "\"domain\":\"unknown\"," +
                        "\"intent\":\"unknown\"," +
                        "\"slots\":{}" +
                    "},"+
                    "\"speech\":{" +
                        "\"type\":\"Text\"," +
                        "\"content\":\"";

        // The trailing fields are the same for every generated message; handleResponse reads only
        // the result part.
        String templateLast =
                            "\"" +
                        "}"+
                    "}," +
                        "\"id\":\"1486892214_2303vn3wy\"," +
                        "\"logid\":\"14868922149883\"," +
                        "\"user_id\":\"00000000000000000000000000000000|000000000000000\"," +
                        "\"time\":1486892214," +
                        "\"cuid\":\"00000000000000000000000000000000|000000000000000\"," +
                        "\"se_query\":\"啦啦啦啦啦啦啦\"," +
                        "\"msg\":\"ok\"," +
                        "\"status\":0"+
                "}";

        // JSONObject.quote escapes quotes, backslashes and line breaks; its own outer quotes are
        // dropped because the template already supplies them.
        String text = JSONObject.quote(content);
        text = text.substring(1, text.length() - 1);
        return templateFirst + text + tempMid + text + templateLast;
    }

    /**
     * Stores one tip as an assistant row addressed to the current user, or to "0" when there is no
     * user model. Any failure is printed and the tip is dropped.
     */
    private void addHistoryTips(String tips) {
        try {
            String userId = "0";
            UserModel user = MainApplication.application.getUserModel();
            if (user != null) {
                userId = Integer.toString(user.getUserId());
            }

            ChartHistory data = new ChartHistory(ROBOT_USER_ID, userId, makeChatJson(tips));
            historyDB.insertNews(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an assistant answer with the robot id as sender. Each call starts its own thread, so
     * the database write stays off the calling thread, and two quick writes have no set order
     * against each other.
     */
    private void addHistory2User(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userId = "0";
                    UserModel user = MainApplication.application.getUserModel();
                    if (user != null) {
                        userId = Integer.toString(user.getUserId());
                    }

                    ChartHistory data = new ChartHistory(ROBOT_USER_ID, userId, response);
                    historyDB.insertNews(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Stores a user message with the user's id, or "0", as sender and the robot id as receiver.
     * This is the direction getHistory reads as belong2user.
     */
    private void addHistory2Xin(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userId = "0";
                    UserModel user = MainApplication.application.getUserModel();
                    if (user != null) {
                        userId = Integer.toString(user.getUserId());
                    }

                    ChartHistory data = new ChartHistory(userId, ROBOT_USER_ID, response);
                    historyDB.insertNews(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Queries one page with empty filters and replays each row through handleResponse. A row is
     * drawn on the user's side when its sender is not ROBOT_USER_ID.
     */
    private void getHistory(final int page, int perpage) {
        try {
            List<ChartHistory> datas = historyDB.queryHistory("", "", page, perpage);
            if (datas != null) {
                for (final ChartHistory data: datas) {
                    final boolean belong2user = !data.userId.equals(ROBOT_USER_ID);

                    // The Handler is bound to the calling thread's looper. Rows are posted in
                    // query order and run after the current work finishes, so they render in that
                    // order. An exception from the query is printed, and no history is shown.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleResponse(data.content, belong2user);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
