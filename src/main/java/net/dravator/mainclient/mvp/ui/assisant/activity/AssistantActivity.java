/*
 * Runs the assistant chat screen. A typed message is added to the chat as the user's row and then
 * sent through the assistant bar's search. For spoken input, the refined text is shown as the
 * user's row on preview, and the robot answer that arrives through the bar's speech-result
 * callback is parsed into one row per text or list view. Fast tags are loaded by the presenter
 * when data initialises and shown in a horizontal strip; a tap either opens a web service page or
 * asks the tag as a question. Every row goes through appendMessage, which also scrolls to the
 * newest row.
 */
package net.dravator.mainclient.mvp.ui.assisant.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.main.DaggerAssistantComponent;
import net.dravator.mainclient.di.module.main.AssistantModule;
import net.dravator.mainclient.mvp.contract.main.AssistantContract;
import net.dravator.mainclient.mvp.model.entity.sysconfig.VoiceTagNewBean;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.ServiceTagUpdataRet;
import net.dravator.mainclient.mvp.presenter.main.AssistantPresenter;
import net.dravator.mainclient.mvp.ui.assisant.adapter.ChatAdapter;
import net.dravator.mainclient.mvp.ui.assisant.adapter.FastTagsAdapter;
import net.dravator.mainclient.mvp.ui.assisant.entity.chat.ChatMessage;
import net.dravator.mainclient.mvp.ui.assisant.widget.AssistantBar;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.search.engine.model.BotResponse;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotListView;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotTextView;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotView;

/**
 * 小新助手: a chat with the assistant robot. Questions are typed or spoken in the AssistantBar;
 * the bar asks the robot (AssistantService robot/xiaoxin) and hands back the raw answer, which is
 * parsed into chat rows. The fast tags above the bar come from robot/service.
 */
@Route(path = "/main/Assistant")
public class AssistantActivity extends HBaseActivity<AssistantPresenter> implements AssistantContract.View {

    @BindView(R.id.rv_fast_query_tags)
    RecyclerView fastTagsView;
    @BindView(R.id.assistant_rootView)
    RelativeLayout rl_rootView;
    @BindView(R.id.assistantBar)
    AssistantBar assistantBar;

    /**
     * Looked up by hand in initWidget rather than bound like the views above. Both it and
     * chatAdapter are set there and used by appendMessage, so no message may be added before
     * initWidget runs.
     */
    private RecyclerView chatView;
    private ChatAdapter chatAdapter;
    private FastTagsAdapter fastTagsAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_xiaoxin_assistant;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies mPresenter with this activity as its view; initData relies on
        // it.
        DaggerAssistantComponent.builder()
                .appComponent(appComponent)
                .assistantModule(new AssistantModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        View back = findViewById(R.id.iv_back);
        // The back button may be absent from the layout, so it is wired only when found.
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }

        chatView = findViewById(R.id.rv_chat);
        chatAdapter = new ChatAdapter(this, new ArrayList<>());
        // Tapping the edit hint of a question puts its text back into the input bar.
        chatAdapter.setEditListener(questionText -> assistantBar.setInputText(questionText));
        chatView.setLayoutManager(new LinearLayoutManager(this));
        chatView.setAdapter(chatAdapter);
        // Touching the chat hides the keyboard; returning false lets the list still scroll and
        // handle taps.
        chatView.setOnTouchListener((v, event) -> {
            assistantBar.hideKeyboard();
            return false;
        });

        fastTagsAdapter = new FastTagsAdapter(R.layout.item_assistant_fast_tag);
        // The tag is read from the adapter by position at click time, so it reflects the list
        // currently shown.
        fastTagsAdapter.setOnItemClickListener((adapter, view, position) -> onFastTagClick(fastTagsAdapter.getItem(position)));
        fastTagsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fastTagsView.setAdapter(fastTagsAdapter);

        // The bar lays its speech overlay over the root view, above itself.
        assistantBar.setActivity_layoutRootView(rl_rootView);
        // The question row is added before the search starts, so it appears above whatever answer
        // follows.
        assistantBar.setOnInputMessageSendListener(message -> {
            addUserMessage(message);
            assistantBar.search(message);
        });
        assistantBar.setOnSpeechResultSendListener(new AssistantBar.OnSpeechResultSendListener() {
            @Override
            public void onSpeechResult(String result) {
                // The result is treated as the robot's raw answer and parsed into rows, not shown
                // as text.
                handleRobotAnswer(result);
            }

            @Override
            public void onSpeechPreview(String refinedResult, String rawResult) {
                // Only the refined text is shown; the raw recognition result is not used here.
                addUserMessage(refinedResult);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Guarded so that a missing presenter leaves the tag strip empty instead of crashing.
        if (mPresenter != null) {
            mPresenter.getFastTags();
        }
    }

    /**
     * A tag with a service page opens it (after login when the tag asks for it); any other tag is
     * asked as a question.
     */
    private void onFastTagClick(VoiceTagNewBean tag) {
        if (tag == null) {
            return;
        }
        // A service URL takes precedence, so such a tag is never asked as a question.
        if (!TextUtils.isEmpty(tag.getServiceUrl())) {
            // Login is demanded only when isLogin is 1; when checkLoginWithSkip returns false, the
            // page is not opened.
            if (tag.getIsLogin() == 1 && !AppCacheUtils.checkLoginWithSkip(this, true)) {
                return;
            }
            // The service name is preferred for both the page title and the share title, falling
            // back to the tag name.
            String title = TextUtils.isEmpty(tag.getServiceName()) ? tag.getTagName() : tag.getServiceName();
            // Share and the bottom bar are shown only when their flags equal 1; the share link is
            // the service URL itself.
            NewsWebPageBuilder.with(this)
                    .setUrl(tag.getServiceUrl())
                    .setTitle(title)
                    .setShowShare(tag.getAllowShare() == 1)
                    .setShowBottomBar(tag.getBottomNavigation() == 1)
                    .setShareTitle(title)
                    .setShareUrl(tag.getServiceUrl())
                    .build()
                    .start();
            return;
        }
        // The trigger condition, when present, is the text sent to the robot; otherwise the tag
        // name is asked. If both are empty, the tap does nothing.
        String question = TextUtils.isEmpty(tag.getTriggerCondition()) ? tag.getTagName() : tag.getTriggerCondition();
        if (TextUtils.isEmpty(question)) {
            return;
        }
        addUserMessage(question);
        assistantBar.search(question);
    }

    /**
     * The user's own question, on the right, with the user's head image as avatar.
     */
    private void addUserMessage(String text) {
        // Empty text adds no row; this also filters out empty speech previews.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        BotTextView view = new BotTextView();
        view.setContent(text);
        UserEntity user = AppCacheUtils.getUserEntity(this);
        // The skill is empty for a plain text row, and the avatar is empty when no user is cached.
        ChatMessage message = new ChatMessage("", view, user == null ? "" : user.getHeadimage());
        // The user's row is marked complete as soon as it is added.
        message.setComplete(true);
        appendMessage(message);
    }

    private void addAssistantText(String text) {
        BotTextView view = new BotTextView();
        view.setContent(text);
        // The fallback text from the robot carries no skill and no avatar.
        appendMessage(new ChatMessage("", view, ""));
    }

    /**
     * Parses the robot's raw answer: each text view becomes a text row, each list view a row of
     * the kind its bot (skill) asks for. An answer without views shows the robot's message.
     */
    private void handleRobotAnswer(String answer) {
        // An answer that fromJson cannot parse adds nothing to the chat.
        BotResponse response = BotResponse.fromJson(answer);
        if (response == null) {
            return;
        }
        boolean added = false;
        if (response.result != null && response.result.views != null) {
            // The bot id becomes the skill of every row from this answer, or an empty string when
            // it is missing.
            String skill = response.result.botId == null ? "" : response.result.botId;
            for (BotView view : response.result.views) {
                if (view instanceof BotTextView) {
                    BotTextView textView = (BotTextView) view;
                    ChatMessage message = new ChatMessage(skill, textView, "");
                    appendMessage(message);
                    added = true;
                } else if (view instanceof BotListView) {
                    // List views are added as they are; views of any other type are skipped and do
                    // not count as added.
                    appendMessage(new ChatMessage(skill, view, ""));
                    added = true;
                }
            }
        }
        // The robot's msg is shown only when no view produced a row, for example when views is
        // null or holds only other view types.
        if (!added && !TextUtils.isEmpty(response.msg)) {
            addAssistantText(response.msg);
        }
    }

    private void appendMessage(ChatMessage message) {
        chatAdapter.addData(message);
        // After addData the count includes the new row, so count - 1 is its position.
        chatView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void handleFastTags(List<VoiceTagNewBean> list) {
        // The strip is hidden for a null or empty list, so no blank band is left above the bar.
        fastTagsView.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        fastTagsAdapter.setList(list);
    }

    /**
     * The tag records carry no fields the tags can be matched by, so the tags are shown as they
     * came.
     */
    @Override
    public void handleTagRecord(List<ServiceTagUpdataRet> data) {
        // Only redraws the tags already shown; the records themselves are not read.
        fastTagsAdapter.notifyDataSetChanged();
    }

    /**
     * The loading callbacks are left empty, so the screen shows no loading indicator.
     */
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
    protected void onStop() {
        super.onStop();
        // The keyboard is hidden before the bar is told the activity stopped.
        assistantBar.hideKeyboard();
        assistantBar.onStop();
    }
}
