/*
 * Shows one level of a region list (province, city or district) in a RecyclerView and reports taps
 * on it. The host fills the rows through setAddressData and sets the level and a click listener,
 * while initWidget builds the views and then wires the adapter's click callback. A tap is
 * forwarded to the host listener with the current level and remembered as the selected code and
 * name. It also becomes the only expanded row and is sent to the presenter to fetch child areas.
 * Those child areas come back through handChildAreas and go to the host picker activity.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import app.callback.CompleteListener;
import app.callback.IndexedEventListener;
import app.event.ChannelNode;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.handphoto.DaggerHandPhotoAddressListComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoAddressListModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAddressListContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootAddressEntity;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoAddressListPresenter;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoAddressPickerActivity;
import net.dravator.mainclient.mvp.ui.handphoto.widget.addresspicker.adapter.AddressPickerAdapter;

public class HandPhotoAddressListFragment extends HBaseFragment<HandPhotoAddressListPresenter> implements HandPhotoAddressListContract.View {

    private RecyclerView rvAddress;

    /**
     * The adapter is given this list when it is built. setAddressData refills this same instance
     * in place and then notifies the adapter, so the list object must never be reassigned.
     */
    private List<ChannelNode> mList = new ArrayList<>();

    private AddressPickerAdapter adapter;

    /**
     * 地区级别 默认为-1 ，1==省、2==市、3==区县
     */
    private volatile int currentLevel = -1;

    private TextView tvArea;

    /**
     * 选中的地区code
     */
    private String currentCode;

    private String currentAddressName;

    /**
     * 当前显示的contentView
     */
    private View contentView;

    private IndexedEventListener mAddressListClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_handphoto_frag_address_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // tvArea is only set in initView, which runs from initWidget. If it is still null, no
        // header text is set. A level outside 1 to 3, such as the default -1, leaves the header
        // unchanged.
        if (tvArea != null) {
            if (currentLevel == 1) {
                tvArea.setText("选择省份");
            } else if (currentLevel == 2) {
                tvArea.setText("选择市区");
            } else if (currentLevel == 3) {
                tvArea.setText("选择区县");
            }
        }
    }

    private void initView() {
        tvArea = (TextView) findViewById(R.id.tv_area);
        rvAddress = (RecyclerView) findViewById(R.id.rvAddress);
        // setListener registers on this adapter, so initWidget must call initView before
        // setListener or the registration hits a null adapter.
        adapter = new AddressPickerAdapter(getActivity(), mList);


        //设置RecyclerView的布局管理器
        rvAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置适配器
        rvAddress.setAdapter(adapter);

    }

    public static HandPhotoAddressListFragment newInstance() {
        return new HandPhotoAddressListFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHandPhotoAddressListComponent
                .newBuilder()
                .appComponent(appComponent)
                .handPhotoAddressListModule(new HandPhotoAddressListModule(this))
                .build().inject(this);
    }


    /**
     * Taps do nothing at all, not even expand a row, until setAddressListClickListener has been
     * called. The node's title is stored as currentCode and its link as currentAddressName. The
     * title is then parsed as the area id for the child request, so title "15" calls
     * getChileAreas(15), and a non-numeric title throws NumberFormatException.
     */
    private void setListener() {
        adapter.setOnAddressClickListener(new CompleteListener() {
            @Override
            public void dispatch(ChannelNode node) {
                if (mAddressListClickListener != null) {
                    mAddressListClickListener.dispatch(node, currentLevel);
                    currentCode = node.getTitle();
                    currentAddressName = node.getLink();
                    // Every row is collapsed first so the tapped node ends up as the only expanded
                    // one.
                    for (ChannelNode channelNode : mList) {
                        channelNode.setExpanded(false);
                    }
                    node.setExpanded(true);
                    adapter.notifyDataSetChanged();
                    if (mPresenter != null) {
                        mPresenter.getChileAreas(Integer.parseInt(node.getTitle()));
                    }
                }
            }
        });
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initView();
        setListener();
    }

    public void setAddressListClickListener(IndexedEventListener addressListClickListener) {
        mAddressListClickListener = addressListClickListener;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * A null list is ignored and the old rows stay, while an empty list clears them. Every new
     * node starts collapsed. Before initView has built the adapter, the rows are only stored, and
     * they show once the adapter is created over this list.
     */
    public void setAddressData(List<ChannelNode> data) {
        if (data == null) {
            return;
        }
        mList.clear();
        mList.addAll(data);
        for (ChannelNode channelNode : mList) {
            channelNode.setExpanded(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public String getCurrentCode() {
        return currentCode;
    }

    public void setCurrentCode(String currentCode) {
        this.currentCode = currentCode;
    }


    public String getCurrentAddressName() {
        return currentAddressName;
    }

    public void setCurrentAddressName(String currentAddressName) {
        this.currentAddressName = currentAddressName;
    }


    /**
     * The cast means this fragment must be hosted by HandPhotoAddressPickerActivity. Any other
     * host throws ClassCastException when child areas arrive.
     */
    @Override
    public void handChildAreas(List<HandShootAddressEntity> shootAddressEntities) {
        ((HandPhotoAddressPickerActivity) getActivity()).handChildAreas(shootAddressEntities);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message goes through the null check before it is shown as a toast.
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }


    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void setData(Object data) {

    }
}
