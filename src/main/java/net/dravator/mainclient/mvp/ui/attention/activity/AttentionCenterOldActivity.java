/*
 * Shows a subscription screen with two lists: parent columns on the left and their child channels
 * on the right, where each child can be subscribed or unsubscribed. The mode string read in
 * initBundle picks the loading path. Politics mode loads the politics list and, when a stored city
 * and coarse-location permission are both present, up to four local accounts; any other mode loads
 * the general list. The presenter answers through the handle* methods, which fill both adapters.
 * doOrder and deleteOrder store the tapped row in childPosition so handleOrderColumns can update
 * that same row. OrderChangeEvents delivered to onEvent keep the child adapter and the cached
 * local and current entities in step with subscriptions made on pages opened from here.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.ViewHelper;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppHelper;
import net.dravator.mainclient.app.util.LocationHelper;
import net.dravator.mainclient.di.component.main.ActivityComponent;
import net.dravator.mainclient.di.module.main.ColumnOrderModule;
import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.event.OrderChangeEvent;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;
import net.dravator.mainclient.mvp.presenter.main.ColumnOrderPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.subscribe.SubscribeKind;
import net.dravator.mainclient.mvp.ui.main.adapter.DingyueChildListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.ParentColumnAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 关注中心页
 * </p>
 *
 */
@Deprecated
@Route(path = "/account/attentionCenter")
public class AttentionCenterOldActivity extends HBaseTitleActivity<ColumnOrderPresenter> implements ColumnOrderContract.View, DingyueChildListAdapter.OrderActionListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.lvcitypro)
    RecyclerView lvcitypro;
    @BindView(R.id.lvcitychild)
    RecyclerView lvcitychild;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.llcitylayout)
    LinearLayout llcitylayout;
    @BindView(R.id.llprolayout)
    RelativeLayout llprolayout;
    @BindView(R.id.llAreaMain)
    LinearLayout llAreaMain;
    /**
     * The four head images, four name texts and four llAccount containers form four account slots
     * that handleLocateAccountsData fills in order from the located-accounts result.
     */
    @BindView(R.id.ivAreaAccountOneHead)
    ImageView ivAreaAccountOneHead;
    @BindView(R.id.ivAreaAccountTwoHead)
    ImageView ivAreaAccountTwoHead;
    @BindView(R.id.ivAreaAccountThreeHead)
    ImageView ivAreaAccountThreeHead;
    @BindView(R.id.ivAreaAccountFourHead)
    ImageView ivAreaAccountFourHead;
    @BindView(R.id.tvAreaAccountOneName)
    TextView tvAreaAccountOneName;
    @BindView(R.id.tvAreaAccountTwoName)
    TextView tvAreaAccountTwoName;
    @BindView(R.id.tvAreaAccountThreeName)
    TextView tvAreaAccountThreeName;
    @BindView(R.id.tvAreaAccountFourName)
    TextView tvAreaAccountFourName;
    /**
     * Tapping this row opens the independent subscription list for the entity matched to the
     * user's city (see onLocateClick).
     */
    @BindView(R.id.rlLocateParent)
    View rlLocateParent;
    @BindView(R.id.llAccountOne)
    View llAccountOne;
    @BindView(R.id.llAccountTwo)
    View llAccountTwo;
    @BindView(R.id.llAccountThree)
    View llAccountThree;
    @BindView(R.id.llAccountFour)
    View llAccountFour;
    @BindView(R.id.llSearchAreaMain)
    LinearLayout llSearchAreaMain;

    /**
     * The parent adapter drives the left list and the child adapter drives the right one; both are
     * created in initWidget, and the handle* methods and selectParentPosition touch them only
     * after that.
     */
    private ParentColumnAdapter dingyueColumnAdapter = null;
    private DingyueChildListAdapter dingyueChildListAdapter = null;
    /**
     * The child list currently shown on the right. It stays null until a list result arrives, and
     * selectParentPosition does nothing while it is null.
     */
    private List<LatticeChildListEntity> childList;
    /**
     * Bundle key under which a LatticeChildListEntity is passed to the independent list page.
     */
    public static String DINGYUE_ENTRY = "dingyue_entity";
    /**
     * Mode string. It defaults to the booked-channel value and can be replaced from the bundle; it
     * picks the title, the loading path and politics mode on the child adapter.
     */
    private String SubscribeType = SubscribeKind.Type.BOOKED_CHANNEL.getValue();
    private int parentPosition = 0;
    /**
     * Row of the most recent order or cancel request, written by doOrder and deleteOrder and read
     * by handleOrderColumns to update that row.
     */
    private int childPosition = 0;

    /**
     * Province index and city index of the user's city within the politics list, found in
     * handlePoliticsDingYueList.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    /**
     * City read from LocationHelper in politics mode; it is matched against list names after
     * normalisation.
     */
    private String city;
    /**
     * currentEntity is the type-1 child last opened from the right list, and localLatEntity is the
     * politics entry matched to the user's city; onEvent updates the order flags of their items.
     */
    LatticeChildListEntity currentEntity;
    LatticeChildListEntity localLatEntity;

    /**
     * Keeps order flags in step with OrderChangeEvents. An event whose source is this class's name
     * updates the child adapter row at event.getPosition(). In politics mode with a matched local
     * entity, the same position's hasorder is also set to 1 or 0: in localLatEntity's items when
     * the event is local, otherwise in currentEntity's items, if that entity is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangeEvent event) {
        boolean otype = event.isOrdered();
        String beatTo = event.getSource();
        int position = event.getPosition();

        if (beatTo.equals("AttentionCenterOldActivity")) {
            if (dingyueChildListAdapter != null) {
                dingyueChildListAdapter.setOrderStatus(position, otype);
            }
        }

        if (localLatEntity != null && SubscribeType.equals(SubscribeKind.Type.Politics.getValue())) {
            if (event.isLocal()) {
                ((LatticeChildListEntity) localLatEntity.getItems().get(position)).setHasorder(otype ? 1 : 0);
            } else if (currentEntity != null) {
                ((LatticeChildListEntity) currentEntity.getItems().get(position)).setHasorder(otype ? 1 : 0);
            }
        }
    }

    /**
     * Reads the mode before the widgets are built. A bundle value replaces the default only when
     * the key is present, and a null or empty mode becomes "" so the later equals calls on
     * SubscribeType have a non-null receiver.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getString("SubscribeType") != null) {
                SubscribeType = bundle.getString("SubscribeType");
            }
        }

        if (TextUtils.isEmpty(SubscribeType)) {
            SubscribeType = "";
        }

        return super.initBundle(bundle);
    }

    /**
     * Builds the component with a ColumnOrderModule bound to this view and injects this activity;
     * mPresenter, used throughout, comes from this injection.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent)
                .activityModule(new ColumnOrderModule(this))
                .build().inject(this);
    }


    /**
     * The loading, message, launch and finish callbacks of the view contract have no effect on
     * this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Passes the no-more-data flag to ViewHelper with this activity.
     */
    @Override
    public void noMoreData(boolean noMoreData) {
        ViewHelper.noMoreData(this, noMoreData);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ding_yue;
    }

    /**
     * Builds the title bar and both lists, wires the listeners, then starts loading for the
     * current mode; the presenter's answers arrive in the handle* methods.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBarTitle(SubscribeType);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The city layout is never shown on this screen.
        llcitylayout.setVisibility(View.GONE);

        lvcitypro.setLayoutManager(new LinearLayoutManager(this));

        dingyueColumnAdapter = new ParentColumnAdapter(this);
        lvcitypro.setAdapter(dingyueColumnAdapter);

        lvcitychild.setLayoutManager(new LinearLayoutManager(this));

        dingyueChildListAdapter = new DingyueChildListAdapter();
        // Politics mode changes how the child adapter presents rows; it is fixed once here from
        // the mode string.
        dingyueChildListAdapter.setPoliticsMode(SubscribeType.equals(SubscribeKind.Type.Politics.getValue()));
        lvcitychild.setAdapter(dingyueChildListAdapter);
        dingyueColumnAdapter.setOnColumnSelectListener(new ColumnSelectListener());
        dingyueChildListAdapter.setOnItemClickListener(new ItemClickListener());
        dingyueChildListAdapter.setOrderActionListener(this);
        // Politics path: the local-accounts request is sent only when a city is stored and
        // coarse-location permission is already granted; otherwise the area row is hidden. The
        // politics list is requested in every case.
        if (SubscribeType.equals(SubscribeKind.Type.Politics.getValue())) {

            city = LocationHelper.getCity(this);
            if (!TextUtils.isEmpty(city)) {
                if (new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    tvCityName.setText(city);
                    String cityName = city;
                    // For the four listed names, every 市 character is removed before the lookup,
                    // so "上海市" is sent as "上海"; any other city is sent unchanged.
                    if (city.equals("北京市") || city.equals("天津市") || city.equals("上海市") || city.equals("重庆市")) {
                        cityName = city.replace("市", "");
                    }
                    mPresenter.getLocateAccounts(cityName);
                } else {
                    llAreaMain.setVisibility(View.GONE);
                }
            } else {
                llAreaMain.setVisibility(View.GONE);
            }
            mPresenter.getPoliticsDingYueListData(this, SubscribeType);
        } else {
            mPresenter.getDingYueListData(this);
            // Outside politics mode the search area is hidden, so the search listener below never
            // fires there.
            llSearchAreaMain.setVisibility(View.GONE);
        }

        // Search key on the keyboard: the trimmed text is sent to the account search result page,
        // the field is cleared and the keyboard hidden. Returning true consumes only the search
        // action; other actions return false and keep their default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchInfo = etSearch.getText() + "";
                    searchInfo = searchInfo.trim();

                    Bundle bundle = new Bundle();
                    bundle.putString("searchValue", searchInfo);
                    RouteNavigator.navigateTo(AttentionCenterOldActivity.this, "/search/account_result", bundle);
                    etSearch.setText("");
                    InputMethodManager manager = ((InputMethodManager) etSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        // The area row starts hidden here; handleLocateAccountsData is the method that makes it
        // visible when accounts are returned.
        llAreaMain.setVisibility(View.GONE);
        View view = (View) ivAreaAccountOneHead.getParent();
        view.setTag("One");
    }

    /**
     * The booked-channel mode, the all-media mode and any unknown or empty mode all get the
     * default title; only the politics mode gets its own title.
     */
    public void setBarTitle(String type) {
        String title = "关注中心";

        if (!TextUtils.isEmpty(type)) {
            if (type.equals(SubscribeKind.Type.BOOKED_CHANNEL.getValue())) {
                title = "关注中心";
            } else if (type.equals(SubscribeKind.Type.ALL_MEDIA_PLATFORM.getValue())) {
                title = "关注中心";
            } else if (type.equals(SubscribeKind.Type.Politics.getValue())) {
                title = "政务关注中心";
            }
        }

        mTitleBar.setTitle(title);
    }

    /**
     * Each account slot's tag is set in handleLocateAccountsData to the AccountEntity shown in
     * that slot; a slot with a null tag ignores the tap.
     */
    @OnClick({R.id.llAccountOne, R.id.llAccountTwo, R.id.llAccountThree, R.id.llAccountFour})
    public void onAccountClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            RouteNavigator.openAccountMedia(this, (AccountEntity) tag);
        }
    }

    /**
     * doOrder sends otype 1 and deleteOrder sends otype 0 for the category. Both record the row so
     * handleOrderColumns can update it when the result arrives.
     */
    @Override
    public void doOrder(int position, String cateId) {
        mPresenter.orderChannel(this, 1, cateId, 1);
        childPosition = position;
    }

    @Override
    public void deleteOrder(int position, String cateId) {
        mPresenter.orderChannel(this, 1, cateId, 0);
        childPosition = position;
    }

    /**
     * On success this hides llprolayout, loads the parent columns and shows column 0's children.
     * In all-media mode the selection then moves to the column named by the fixed string in
     * findAllMediaTypePositionFromDatas, or stays at 0 if no column has that name. childList is
     * set before selectParentPosition, so that method's guard passes.
     */
    @Override
    public void handleDingYueList(BaseResult<List<LatticeChildListEntity>> result) {
        if (result != null && result.isSuccState()) {
            llprolayout.setVisibility(View.GONE);
            if (result.getData() != null) {
                dingyueColumnAdapter.setItems(result.getData());
                childList = dingyueColumnAdapter.getItem(0).getItems();
                dingyueChildListAdapter.replaceData(childList);
                dingyueColumnAdapter.setSelectedPosition(0);
                if (SubscribeType.equals(SubscribeKind.Type.ALL_MEDIA_PLATFORM.getValue())) {
                    selectParentPosition(findAllMediaTypePositionFromDatas(result.getData()));
                }
            }
        }
    }

    /**
     * Fills up to four account slots from the result, or hides the whole area when the result or
     * its list is null or empty. Every slot, the second slot row and the divider are made visible
     * first, so a shorter earlier result cannot leave them hidden. For example, two accounts fill
     * slots one and two, and hide slots three and four, rlAccountParentTwo and localAccountLine.
     */
    @Override
    public void handleLocateAccountsData(SearchAccountEntity result) {
        if (result != null && result.getData() != null && result.getData().getResultList() != null &&
                result.getData().getResultList().size() > 0) {
            llAreaMain.setVisibility(View.VISIBLE);

            List<AccountEntity> dataList = result.getData().getResultList();
            int size = dataList.size();

            llAccountOne.setVisibility(View.VISIBLE);
            llAccountTwo.setVisibility(View.VISIBLE);
            llAccountThree.setVisibility(View.VISIBLE);
            llAccountFour.setVisibility(View.VISIBLE);
            findViewById(R.id.rlAccountParentTwo).setVisibility(View.VISIBLE);
            findViewById(R.id.localAccountLine).setVisibility(View.VISIBLE);
            // With more than four accounts only the first four are shown.
            if (size >= 4) {
                tvAreaAccountOneName.setText(dataList.get(0).getName());
                ImageLoader.with(this).load(dataList.get(0).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountOneHead);

                tvAreaAccountTwoName.setText(dataList.get(1).getName());
                ImageLoader.with(this).load(dataList.get(1).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountTwoHead);

                tvAreaAccountThreeName.setText(dataList.get(2).getName());
                ImageLoader.with(this).load(dataList.get(2).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountThreeHead);

                tvAreaAccountFourName.setText(dataList.get(3).getName());
                ImageLoader.with(this).load(dataList.get(3).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountFourHead);

                llAccountOne.setTag(dataList.get(0));
                llAccountTwo.setTag(dataList.get(1));
                llAccountThree.setTag(dataList.get(2));
                llAccountFour.setTag(dataList.get(3));
            } else if (size == 3) {
                tvAreaAccountOneName.setText(dataList.get(0).getName());
                ImageLoader.with(this).load(dataList.get(0).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountOneHead);

                tvAreaAccountTwoName.setText(dataList.get(1).getName());
                ImageLoader.with(this).load(dataList.get(1).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountTwoHead);

                tvAreaAccountThreeName.setText(dataList.get(2).getName());
                ImageLoader.with(this).load(dataList.get(2).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountThreeHead);

                llAccountFour.setVisibility(View.GONE);

                llAccountOne.setTag(dataList.get(0));
                llAccountTwo.setTag(dataList.get(1));
                llAccountThree.setTag(dataList.get(2));
            } else if (size == 2) {
                tvAreaAccountOneName.setText(dataList.get(0).getName());
                ImageLoader.with(this).load(dataList.get(0).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountOneHead);

                tvAreaAccountTwoName.setText(dataList.get(1).getName());
                ImageLoader.with(this).load(dataList.get(1).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountTwoHead);

                findViewById(R.id.rlAccountParentTwo).setVisibility(View.GONE);
                findViewById(R.id.localAccountLine).setVisibility(View.GONE);

                llAccountThree.setVisibility(View.GONE);
                llAccountFour.setVisibility(View.GONE);
                llAccountOne.setTag(dataList.get(0));
                llAccountTwo.setTag(dataList.get(1));
            } else {
                tvAreaAccountOneName.setText(dataList.get(0).getName());
                ImageLoader.with(this).load(dataList.get(0).getUnselectThumb()).
                        circle(true).placeholder(AppHelper.getDefaultAvatar()).into(ivAreaAccountOneHead);

                findViewById(R.id.rlAccountParentTwo).setVisibility(View.GONE);
                findViewById(R.id.localAccountLine).setVisibility(View.GONE);

                llAccountTwo.setVisibility(View.GONE);
                llAccountThree.setVisibility(View.GONE);
                llAccountFour.setVisibility(View.GONE);

                llAccountOne.setTag(dataList.get(0));
            }

        } else {
            llAreaMain.setVisibility(View.GONE);
        }

    }


    /**
     * Handles the result of an order or cancel request for the row saved in childPosition. An
     * otype of 0 is handled as a cancellation and any other value as a subscription. On success
     * the row's state is set, a toast is shown and an OrderChangeEvent is posted. On failure the
     * adapter is redrawn from its data, so the row shows its previous state, and a failure toast
     * is shown.
     */
    @Override
    public void handleOrderColumns(String type, BaseResult<NavChildEntity> result) {
        if (result != null && result.isSuccState()) {

            if (mPresenter.getOtype() == 0) {
                dingyueChildListAdapter.setOrderStatus(childPosition, false);
                HToast.show(getString(R.string.cancle_subscribe_success));
                EventBus.getDefault().post(new OrderChangeEvent().setOrdered(false));
            } else {
                dingyueChildListAdapter.setOrderStatus(childPosition, true);
                HToast.show(getString(R.string.subscribe_success));
                EventBus.getDefault().post(new OrderChangeEvent().setOrdered(true));
            }

        } else {
            dingyueChildListAdapter.notifyDataSetChanged();
            if (mPresenter.getOtype() == 0) {
                HToast.show(getString(R.string.cancle_subscribe_fail));
            } else HToast.show(getString(R.string.subscribe_fail));
        }
    }

    /**
     * Left empty; order results on this screen are handled in handleOrderColumns.
     */
    @Override
    public void handleSubscribe(BaseResult<NavChildEntity> result) {

    }

    @Override
    public void handleUnsubscribe(BaseResult<NavChildEntity> result) {

    }

    /**
     * Politics lists are nested one level deeper: the items of the first top-level entry become
     * the parent columns. Column 0 is selected, and then the loop searches for the user's city to
     * set localLatEntity, provinceIndex and cityIndex.
     */
    @Override
    public void handlePoliticsDingYueList(BaseResult<List<LatticeChildListEntity>> result) {
        if (result != null && result.isSuccState()) {
            if (result.getData() != null && result.getData().size() > 0) {
                List<LatticeChildListEntity> datas = result.getData().get(0).getItems();
                if (datas != null && datas.size() > 0) {
                    llprolayout.setVisibility(View.GONE);
                    // Same normalisation as in initWidget, so list names compare with the form
                    // that was sent for the lookup.
                    String cityName = city;
                    if (city != null && (city.equals("北京市") || city.equals("天津市") || city.equals("上海市") || city.equals("重庆市"))) {
                        cityName = city.replace("市", "");
                    }
                    if (result.getData() != null) {
                        dingyueColumnAdapter.setItems(datas);
                        childList = dingyueColumnAdapter.getItem(0).getItems();
                        dingyueChildListAdapter.replaceData(childList);
                        dingyueColumnAdapter.setSelectedPosition(0);

                        int size = datas.size();
                        try {
                            String name = "";
                            // A province whose own name matches wins at once and ends the search
                            // before its cities are checked. City matches do not end the search,
                            // so a city matched in a later province replaces an earlier match. Any
                            // exception thrown during the search keeps whatever values were set
                            // before it.
                            for (int i = 0; i < size; i++) {
                                LatticeChildListEntity entity = datas.get(i);
                                name = entity.getName();
                                if (!TextUtils.isEmpty(name))
                                    if (name.equals(cityName)) {
                                        provinceIndex = i;
                                        localLatEntity = entity;
                                        break;
                                    }
                                int citySize = entity.getItems().size();
                                // the last matching city of a province wins
                                for (int j = 0; j < citySize; j++) {
                                    LatticeChildListEntity entity2 = (LatticeChildListEntity) entity.getItems().get(j);
                                    name = entity2.getName();
                                    if (!TextUtils.isEmpty(name))
                                        if (name.equals(cityName)) {
                                            provinceIndex = i;
                                            cityIndex = j;
                                            localLatEntity = entity2;
                                        }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }

        }
    }

    /**
     * Switches the right list to the children of the given column and records it as
     * parentPosition. It does nothing until a list result has set childList, so column taps before
     * loading are ignored.
     */
    private void selectParentPosition(int position) {
        if (dingyueColumnAdapter == null || dingyueChildListAdapter == null || childList == null) {
            return;
        }
        dingyueColumnAdapter.setSelectedPosition(position);
        childList = dingyueColumnAdapter.getItem(position).getItems();
        dingyueChildListAdapter.replaceData(childList);
        parentPosition = position;
    }

    /**
     * Returns the first index whose name equals the fixed all-media string, or 0 when no entry
     * matches.
     */
    private int findAllMediaTypePositionFromDatas(List<LatticeChildListEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getName().equals("全媒平台")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Without a matched local entity the page is opened with an empty bundle; with one, the entity
     * goes under DINGYUE_ENTRY together with isLocal=true, which onEvent reads back through
     * event.isLocal().
     */
    @OnClick(R.id.rlLocateParent)
    public void onLocateClick(View view) {
        Bundle bundle = new Bundle();

        if (localLatEntity != null) {
            bundle.putSerializable(DINGYUE_ENTRY, localLatEntity);
            bundle.putBoolean("isLocal", true);
        }
        RouteNavigator.navigateTo(this, "/main/dingyuelistIndependent", bundle);
    }

    /**
     * Left-list taps switch the right list through selectParentPosition.
     */
    public class ColumnSelectListener implements ParentColumnAdapter.OnColumnSelectListener {

        @Override
        public void onColumnSelected(ParentColumnAdapter adapter, View view, int position) {

            selectParentPosition(position);
        }

    }

    /**
     * Items of type 1 open the independent list page with the entity under DINGYUE_ENTRY and are
     * remembered as currentEntity, so non-local OrderChangeEvents update their items; items of any
     * other type open the media page directly.
     */
    public class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            LatticeChildListEntity childList = (LatticeChildListEntity) dingyueChildListAdapter.getItem(position);
            if (childList.getItemType() == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(DINGYUE_ENTRY, childList);
                currentEntity = childList;
                RouteNavigator.navigateTo(AttentionCenterOldActivity.this, "/main/dingyuelistIndependent", bundle);
            } else {
                RouteNavigator.openMediaWithChild(AttentionCenterOldActivity.this, childList);
            }

        }
    }
}
