/*
 * Lets a new user pick channels to subscribe to from a list of recommendations passed in the
 * launch bundle, shown in a three-column grid. The adapter reports each check and uncheck to
 * onChannelSelectChanged, which keeps the chosen ids and a counter, and updateButton turns the
 * bottom button on at three picks. Tapping the enabled button hands the joined ids to the
 * presenter's saveColumns. When the presenter calls saveIdsSucess, the screen opens the main route
 * and closes itself. initData uses mAdapter, so initWidget must have created it first.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.IdListUtils;
import net.dravator.mainclient.di.component.attention.FirstBloodSubscribeComponentImpl;
import net.dravator.mainclient.di.module.attention.AttentionToChannelModule;
import net.dravator.mainclient.mvp.contract.attention.AttentionToChannelContract;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.presenter.attention.AttentionToChannelPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.attention.adapter.AttentionToChannelAdapter;

@Route(path = "/account/attentionToChannel")
public class FirstBloodSubscirbeActivity extends HBaseActivity<AttentionToChannelPresenter> implements AttentionToChannelContract.View {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    private AttentionToChannelAdapter mAdapter;
    /**
     * This holds the recommendations taken from the bundle and may be null if the EXTRA_DATA key
     * was absent.
     */
    private ArrayList<RecommendOrderEntity> mData;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    /**
     * The count moves by one per adapter event and decides when the button is enabled, while ids
     * holds the actual values sent on save.
     */
    private int selectedCount = 0;
    private boolean btnEanbled = false;
    private List<Integer> ids = new ArrayList<>();

    /**
     * The threshold is three picks. With 2 selected, the button reads "2/3" on a gray background
     * and is disabled. With 3 or more, it shows begin_read on a blue background and becomes
     * clickable.
     */
    private void updateButton() {
        if (this.selectedCount >= 3) {
            this.btnEanbled = true;
            this.tvSelectedCount.setText(getString(R.string.begin_read));
            this.tvSelectedCount.setBackground(getResources().getDrawable(R.drawable.btn_shape_blue_corner_20dp));
            return;
        }
        this.btnEanbled = false;
        this.tvSelectedCount.setText(this.selectedCount + "/3");
        this.tvSelectedCount.setBackground(getResources().getDrawable(R.drawable.btn_shape_gray_corner_20dp));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_attention_to_channel;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // getParcelableArrayList returns null when the key is missing, which is why initData
            // checks the list before using it.
            this.mData = bundle.getParcelableArrayList("EXTRA_DATA");
            // A non-null bundle returns true directly, without calling super.initBundle. A null
            // bundle returns false.
            return true;
        }
        return false;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Back is disabled through the base class here, and onBackPressed is also overridden to
        // close through RouteNavigator.
        setBackEnable(false);
        ArrayList<RecommendOrderEntity> arrayList = this.mData;
        if (arrayList != null) {
            this.mAdapter.replaceData(arrayList);
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        this.mAdapter = new AttentionToChannelAdapter();
        // Each toggle in the adapter is forwarded with its checked state and the subscription id.
        this.mAdapter.setOnSubscribeChangedListener((checked, subscribeId) -> onChannelSelectChanged(checked, subscribeId));
        // A span count of 3 lays the channels out three per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setAdapter(this.mAdapter);
    }

    // Tracks the chosen channel ids; reading is allowed from three selections on
    private void onChannelSelectChanged(boolean checked, int subscribeId) {
        if (checked) {
            this.ids.add(Integer.valueOf(subscribeId));
            this.selectedCount++;
            updateButton();
            return;
        }
        // Wrapping the id in Integer.valueOf makes this List.remove(Object), so it removes that id
        // by value. A plain int would call remove(int) and remove by index instead.
        this.ids.remove(Integer.valueOf(subscribeId));
        this.selectedCount--;
        updateButton();
    }

    @Override
    public void killMyself() {
        scrollToFinishActivity();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void onBackPressed() {
        RouteNavigator.closeActivity(this);
    }

    @OnClick({R.id.tv_selected_count})
    public void onViewClicked() {
        if (this.btnEanbled) {
            // Clicks while fewer than three channels are chosen are ignored, so saveColumns only
            // ever sees a selection of three or more ids.
            this.mPresenter.saveColumns(IdListUtils.joinIntegers(this.ids));
        }
    }

    @Override
    public void saveIdsSucess() {
        // The main screen is opened before this one closes, so the user lands on it rather than on
        // the previous screen.
        RouteNavigator.navigateTo(this, "/ui/main", null);
        RouteNavigator.closeActivity(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection builds the component with a module that receives this view, which is how
        // mPresenter gets set before onViewClicked can use it.
        FirstBloodSubscribeComponentImpl.builder().appComponent(appComponent).attentionToChannelModule(new AttentionToChannelModule(this)).build().inject(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }
}
