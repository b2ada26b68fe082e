/*
 * Displays a book's summary text in a scrollable view, with the base title bar and divider hidden.
 * The first text comes from the arguments built by newInstance; initBundle reads it and initWidget
 * sets it on the view. Later BookDetailEvent messages overwrite it with the event's summary. A
 * heading view gets a medium bold typeface from FontManager, and the empty and reload view is
 * attached to the scroll container.
 */
package net.dravator.mainclient.mvp.ui.book.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.event.BookDetailEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookIntroductionFragment extends HBaseTitleFragment {

    public static final String BUNDLE_KEY_BOOK_INTRODUCTION = "BUNDLE_KEY_BOOK_INTRODUCTION";
    @BindView(R.id.tv_book_detail_content_introduction)
    TextView tvBookDetailContentIntroduction;

    @BindView(R.id.tv_book_detail_content_introduction_word)
    TextView tv_book_detail_content_introduction_word;

    @BindView(R.id.ns_book_detail_content_introduction)
    NestedScrollView nsBookDetailContentIntroduction;

    private String mBookIntroduction;

    public static BookIntroductionFragment newInstance(String bookIntroduction) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_BOOK_INTRODUCTION, bookIntroduction);
        BookIntroductionFragment fragment = new BookIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_book_introduction;
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The empty-state view is anchored on the scroll view, and a tap on reload is routed to
        // onClickEmptyLayout.
        return EmptyLoad.startBuilder()
                .setContext(nsBookDetailContentIntroduction)
                .setOnReloadListener(view -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mBookIntroduction = bundle.getString(BUNDLE_KEY_BOOK_INTRODUCTION);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // A null or empty introduction leaves the text from the layout in place.
        if (!TextUtils.isEmpty(mBookIntroduction)) {
            tvBookDetailContentIntroduction.setText(mBookIntroduction);
        }
        FontManager.getInstance().applyMediumBoldTypeface(tv_book_detail_content_introduction_word);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(BookDetailEvent event) {
        if (event != null && event.getBookDetail() != null) {
            // Unlike initWidget, this makes no empty check, so whatever getSummary returns
            // replaces the current text; a null event or a null detail is ignored. The handler
            // runs on the main thread, as the subscription mode requires, because it touches a
            // view.
            tvBookDetailContentIntroduction.setText(event.getBookDetail().getSummary());
        }
    }

}
