/*
 * Hosts the local tab: a pager that can be blocked from swiping, holding one InformationFragment,
 * and a label showing the selected location. initWidget builds two hint dialogs, picks a starting
 * location and creates the pager. The starting location is the saved selection, else the device
 * location, else a Beijing default. onFirstLocationEvent, onSelectCityEvent and the
 * location-change dialog all call setCurrentSelectLocation, which updates the label and saves the
 * choice. After that they ask InformationFragment to load data for that location. Tapping the
 * label routes to the province chooser.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import net.dravator.statistic.StatisticTracker;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppHelper;
import net.dravator.mainclient.di.component.main.DaggerLocalHomeComponent;
import net.dravator.mainclient.di.module.main.LocalHomeModule;
import net.dravator.mainclient.mvp.model.event.FirstLocationEvent;
import net.dravator.mainclient.mvp.model.event.LocationModel;
import net.dravator.mainclient.mvp.contract.main.LocalHomeContract;
import net.dravator.mainclient.mvp.presenter.main.LocalHomePresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.LocalHomePagerAdapter;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.mainclient.mvp.ui.widget.NoScrollViewPager;
import net.dravator.mainclient.mvp.ui.widget.dialog.HintDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalHomeFragment extends HBaseFragment<LocalHomePresenter> implements LocalHomeContract.View, WebLinkFragment.WebLinkCallback {

    /**
     * Filled in by the view binding; gesturePageIntercept passes its flag to setNoScroll on it.
     */
    @BindView(R.id.vp_home_local_page)
    NoScrollViewPager mLocalHomePage;

    /**
     * Its confirm button applies currentLocationModel through onSelectCityEvent.
     */
    private HintDialog locationUpdateDig;
    private HintDialog hintOpenLocationDig;

    /**
     * Created on first use and handed to the pager adapter as its page list.
     */
    private List<Fragment> localFragments;

    private InformationFragment mInformationFragment;

    /**
     * Used only when there is neither a saved selection nor a device location.
     */
    public static final String DEFAULT_SELECT_PROVINCE = "北京市";
    public static final String DEFAULT_SELECT_CITY = "北京市";

    @BindView(R.id.tv_home_local_location_choose)
    TextView tvLocalLocationChoose;
    private LocalHomePagerAdapter mLocalHomePageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        initDialog();
        // Runs after the dialogs are built and before the pager exists, so it only sets and saves
        // the selection and loads no data.
        handleLocationEvent();

        mInformationFragment = InformationFragment.newInstance();
        if (localFragments == null) {
            localFragments = new ArrayList<>();
        }
        localFragments.add(mInformationFragment);


        // The child fragment manager makes the pager's pages children of this fragment.
        mLocalHomePageAdapter = new LocalHomePagerAdapter(mContext, getChildFragmentManager(), localFragments);
        mLocalHomePage.setAdapter(mLocalHomePageAdapter);
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLocalHomeComponent.builder()
                .appComponent(appComponent)
                .localHomeModule(new LocalHomeModule(this))
                .build()
                .inject(this);
    }


    private void initDialog() {
        locationUpdateDig = new HintDialog(mContext);
        locationUpdateDig.setCanceledOnTouchOutside(false);
        locationUpdateDig.setTitleText("地理位置变更");
        locationUpdateDig.setNegativeButton("取消", 0, new HintDialog.OnNegativeClickListener() {
            @Override
            public void onClick(Dialog dialog, View view, String input) {
                dialog.dismiss();
            }
        });
        locationUpdateDig.setPositiveButton("确定", 0, new HintDialog.OnPositiveClickListener() {
            @Override
            public void onClick(Dialog dialog, View view, String input) {
                dialog.dismiss();
                // Sends the last device location down the same path as a city-selection event; a
                // null location is ignored there.
                onSelectCityEvent(currentLocationModel);
            }
        });


        hintOpenLocationDig = new HintDialog(mContext);
        hintOpenLocationDig.setCanceledOnTouchOutside(false);
        hintOpenLocationDig.setTitleText("温馨提示");
        hintOpenLocationDig.setMessageText("打开定位,获取更多政务服务");
        hintOpenLocationDig.setNegativeButton("取消", 0, new HintDialog.OnNegativeClickListener() {
            @Override
            public void onClick(Dialog dialog, View view, String input) {
                dialog.dismiss();
            }
        });
        hintOpenLocationDig.setPositiveButton("打开", 0, new HintDialog.OnPositiveClickListener() {
            @Override
            public void onClick(Dialog dialog, View view, String input) {
                dialog.dismiss();
                // Opens the system details page for this app's own package; if no activity can
                // handle the intent, the exception is caught and nothing happens.
                try {
                    Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                }
            }
        });

    }

    /**
     * Last device location read from AppHelper; refreshed in handleLocationEvent and
     * onFirstLocationEvent.
     */
    private LocationModel currentLocationModel;

    /**
     * Location currently shown and saved; updateCurrentPage reloads data for it.
     */
    private LocationModel currentSelectModel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstLocationEvent(FirstLocationEvent event) {
        // Reads the stored device location rather than anything in the event; when none is stored,
        // the event changes nothing.
        currentLocationModel = AppHelper.getCurrentLocation(mContext);
        if (currentLocationModel != null) {
            setCurrentSelectLocation(currentLocationModel);
            if (mInformationFragment != null) {
                mInformationFragment.loadSelectDataPage(currentLocationModel);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(LocationModel locationModel) {
        if (locationModel != null) {
            setCurrentSelectLocation(locationModel);
            if (mInformationFragment != null) {
                mInformationFragment.loadSelectDataPage(locationModel);
            }
        }
    }

    private void handleLocationEvent() {
        currentLocationModel = AppHelper.getCurrentLocation(mContext);
        LocationModel currentSelectLocat = AppHelper.getSelectLocation(mContext);
        if (currentSelectLocat == null) {
            // Order of choice: saved selection, then device location, then the Beijing default.
            if (currentLocationModel == null) {
                LocationModel defaultSelectLocat = new LocationModel();
                defaultSelectLocat.setKeyword(DEFAULT_SELECT_PROVINCE);
                defaultSelectLocat.setTitle(DEFAULT_SELECT_CITY);
                defaultSelectLocat.setUrl("110000");
                // A count of 2 makes getLocationInfo show the keyword, so the label reads "北京市".
                defaultSelectLocat.setCount(2);
                setCurrentSelectLocation(defaultSelectLocat);
            } else {
                setCurrentSelectLocation(currentLocationModel);
            }
        } else {
            setCurrentSelectLocation(currentSelectLocat);
        }
    }

    public void setCurrentSelectLocation(LocationModel locationModel) {
        currentSelectModel = locationModel;
        // The label may not be bound yet; the selection is saved either way.
        if (tvLocalLocationChoose != null) {
            tvLocalLocationChoose.setText(getLocationInfo(currentSelectModel));
        }
        AppHelper.saveSelectLocation(mContext, currentSelectModel);
    }

    private String getLocationInfo(LocationModel locationModel) {
        if (locationModel == null) {
            return null;
        }
        String locationInfo = null;
        // The count picks the label text: 0 gives the author, 1 the title, 2 the keyword; any
        // other value gives a null label.
        switch (locationModel.getCount()) {
            case 0:
                locationInfo = locationModel.getAuthor();
                break;
            case 1:
                locationInfo = locationModel.getTitle();
                break;
            case 2:
                locationInfo = locationModel.getKeyword();
                break;
        }
        return locationInfo;
    }

    @Override
    public void gesturePageIntercept(boolean isIntercept) {
        if (mLocalHomePage != null) {
            mLocalHomePage.setNoScroll(isIntercept);
        }
    }

    /**
     * Reloads data for the current selection; before initWidget has run the selection is still
     * null.
     */
    public void updateCurrentPage() {
        if (mInformationFragment != null) {
            mInformationFragment.loadSelectDataPage(currentSelectModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().onPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page pause is recorded under the key "local".
        StatisticTracker.getInstance().onPagePause("local");
    }

    @OnClick(R.id.tv_home_local_location_choose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_local_location_choose:
                RouteNavigator.navigateTo(getContext(), "/main/channelAllProv", null);
                break;
        }
    }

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
    public void callServiceDecryptPostData(String text) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }
}
