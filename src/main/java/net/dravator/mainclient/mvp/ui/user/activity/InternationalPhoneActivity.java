/*
 * Shows a list of country calling codes for the user to pick from and hands the chosen code back
 * to the activity that opened it. initData asks the presenter for the codes, and the presenter
 * answers through showCountryCode. That method gives one list to the side index bar, the adapter
 * and the section decoration, so all three stay aligned by position. Tapping a row returns
 * RESULT_OK with "+" and the code under KEY_INTERNATIONAL_CODE, then finishes, so only a caller
 * that started this screen for a result receives the pick.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerInternationalPhoneComponent;
import net.dravator.mainclient.di.module.user.InternationalPhoneModule;
import net.dravator.mainclient.mvp.contract.user.InternationalPhoneContract;
import net.dravator.mainclient.mvp.model.entity.user.InternationPhone;
import net.dravator.mainclient.mvp.presenter.user.InternationalPhonePresenter;
import net.dravator.mainclient.mvp.tools.listIndex.IndexBar.widget.IndexBar;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.adapter.CountryAdapter;

import decoration.CountryIndexDecoration;

/**
 * 国际电话
 */
@Route(path = "/user/InternationalPhone")
public class InternationalPhoneActivity extends HBaseTitleActivity<InternationalPhonePresenter> implements InternationalPhoneContract.View {
    private static final String INDEX_STRING_TOP = "↑";
    /**
     * Given to the section decoration when it is built and empty until then; showCountryCode later
     * hands the decoration the loaded list through setDatas.
     */
    private List<InternationPhone> mDatas = new ArrayList<>();

    /**
     * Extra key of the result intent; for a row whose code is 86 the value stored is the string
     * "+86".
     */
    public static final String KEY_INTERNATIONAL_CODE = "KEY_INTERNATIONAL_CODE";
    /**
     * Public request codes that callers can pass when starting this screen for a result.
     */
    public static final int INTERNATIONAL_OLD_PHONE_REQUEST_CODE = 0x437;
    public static final int INTERNATIONAL_PHONE_REQUEST_CODE = 0x438;


    private LinearLayoutManager mManager;
    private RecyclerView mRv;
    private CountryAdapter mAdapter;
    private CountryIndexDecoration mDecoration;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_internation_phone_listindex;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The answer arrives in showCountryCode, which uses mIndexBar, mAdapter and mDecoration;
        // these must already have been created in initWidget.
        mPresenter.getCountryCode();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        loadTitle();
        mRv = findViewById(R.id.rv);
        // The manager is kept in a field because the index bar below is given this same instance.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new CountryAdapter();
        mRv.setAdapter(mAdapter);
        // The section decoration is added before the divider decoration and starts with the
        // still-empty mDatas.
        mRv.addItemDecoration(mDecoration = new CountryIndexDecoration(this, mDatas));
        mRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.common_divider).sizeResId(R.dimen.size_1).marginResId(R.dimen.size_15, R.dimen.size_15).build());

        mTvSideBarHint = findViewById(R.id.tvSideBarHint);
        mIndexBar = findViewById(R.id.indexBar);

        // The bar gets the hint view and the list's own layout manager.
        mIndexBar.setHintTextView(mTvSideBarHint)//TextView方式显示
                .setNeedRealIndex(true)
                .setLayoutManager(mManager);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's code gets a "+" prefix, so code 44 becomes "+44" in the result
            // intent.
            InternationPhone phone = (InternationPhone) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra(KEY_INTERNATIONAL_CODE, "+" + phone.getCode());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(InternationalPhoneActivity.this);
            }
        });

        mTitleBar.setTitle(getString(R.string.internation_phone));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module holding this view and injects mPresenter,
        // which initData needs.
        DaggerInternationalPhoneComponent
                .newBuilder()
                .appComponent(appComponent)
                .internationalPhoneModule(new InternationalPhoneModule(this))
                .build()
                .injectInternationalPhoneActivity(this);
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 显示信息
     *
     * @param message 消息内容, 不能为空
     */
    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        HToast.show(message);
    }

    /**
     * 跳转 Activity
     *
     * @param intent 意图, 不能为空
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    /**
     * 杀死自己
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void showCountryCode(ArrayList<InternationPhone> codeList) {
        // A null answer becomes an empty list, so the bar, adapter and decoration are all cleared
        // rather than given null.
        if (codeList == null) {
            codeList = new ArrayList<>();
        }
        //添加到IndexBar
        mIndexBar.setSourceDatas(codeList)//数据资源
                .invalidate();

        // The adapter and the decoration get the same list object the index bar received.
        mAdapter.replaceData(codeList);
        mDecoration.setDatas(codeList);
    }

    @Override
    public void noMoreData(boolean showSnackbar) {
        // The no-more-data notice is passed to the shared LoadMoreHelper.
        LoadMoreHelper.noMoreData(this, showSnackbar);
    }
}
