/*
 * Runs a channel editor with two grids: booked channels in a drag grid, and unbooked channels in a
 * second grid whose contents depend on one of two tabs. Tab 0 shows unBookedList and tab 1 shows
 * provinceList. Tapping a booked item moves it into the list of the matching tab. Tapping an
 * unbooked item appends it to bookedList, up to maxSize. Both moves play a short animation of a
 * screenshot copy across a window-wide overlay. The three lists are loaded from saved columns JSON
 * by handler message 1 and written back in the same shape by saveChannel. The adapters are created
 * in onActivityCreated, so initViewData and the click paths depend on that having run first.
 */
package net.dravator.mainclient.fragment.news;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.News.ColumnOrderAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.ChannelAllProvActivity;
import net.dravator.mainclient.adapter.news.ManagerDragAdapter;
import net.dravator.mainclient.adapter.news.ManagerMoreAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavIndexEntity;
import net.dravator.mainclient.util.business.XinHuaChannelUtil;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.grid.DragGrid;
import net.dravator.mainlib.view.MoreGridView;

@SuppressLint("NewApi")
public class ChannelManagerFragment_v400 extends Fragment implements
        AdapterView.OnItemClickListener, View.OnClickListener, DragGrid.IOnItemLongClickListener {
    private final String TAG = "ChannelManager-v400";
    /**
     * Created in onActivityCreated; its deleteCity is called with the id of each booked channel
     * the user taps to remove.
     */
    private ColumnOrderAction orderAction;

    private TextView tvChannelArea;
    private TextView tvChannelRec;

    private MoreGridView moreGridView;
    private DragGrid userGridView;
    private View lineRec;
    private View lineLocal;
    private Button btnMoreArea;

    /**
     * Built over bookedList in onActivityCreated; it is null until then, so handler message 1 and
     * doViewByJson need onActivityCreated to have run.
     */
    ManagerDragAdapter<NavChildEntity> userAdapter;
    /**
     * Shows unBookedList or provinceList, swapped by reloadUnbookedDatas according to
     * curUnbookTabId.
     */
    private ManagerMoreAdapter<NavChildEntity> managerMoreAdapter;

    ArrayList<NavChildEntity> bookedList = new ArrayList<NavChildEntity>(); // 已订阅数据
    ArrayList<NavChildEntity> unBookedList = new ArrayList<NavChildEntity>(); // 未订阅数据
    /**
     * Channels of the local tab (tab 1), filled from the saved data_province field.
     */
    ArrayList<NavChildEntity> provinceList = new ArrayList<NavChildEntity>();
    /**
     * onUnBookedItemClick adds only while bookedList.size() is below this; with 24 channels
     * booked, a further tap only shows the limit toast.
     */
    private int maxSize = 24; // 最多添加数量
    /**
     * 0 selects the recommended tab (unBookedList); 1 selects the local tab (provinceList). It
     * decides both which list the more grid shows and which list receives a removed booked
     * channel.
     */
    private int curUnbookTabId = 0; // 当前未订阅中的tab标签Id
    private ICloseCallBack iClose;
    /**
     * True while a move animation runs; onItemClick ignores taps until onAnimationEnd clears it.
     */
    boolean isMove = false;

    private NavChildEntity childEntity = null;
    /**
     * Set to true by each path that changes the booked list: taps, long press and
     * reloadCityChannels.
     */
    private boolean isloadStatus = false;
    private boolean isEdit = false;
    private boolean isProvince = false;

    public ChannelManagerFragment_v400() {
        super();
    }

    public boolean isIsloadStatus() {
        return isloadStatus;
    }

    public void setIsloadStatus(boolean isloadStatus) {
        this.isloadStatus = isloadStatus;
    }

    public interface ICloseCallBack {
        public void close(Object result);

        public void scrollToCurrentPage(int index);
    }

    /**
     * Message 0 clears the tap debounce flag. Message 1 rebuilds all three lists from the saved
     * columns JSON and then refreshes the more grid.
     */
    Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    isClick = false;
                    break;
                case 1:
                    try {
                        // The false flag matches the one saveChannel passes to saveColumns, so
                        // this reads back what saveChannel stores.
                        String columsJson = SharedPreferencesDao.getColumns(
                                getActivity(), false);
                        NavIndexEntity navMainEntity = null;
                        if (!TextUtils.isEmpty(columsJson))
                            navMainEntity = (NavIndexEntity) GsonTools
                                    .getObject(columsJson, NavIndexEntity.class);

                        // Each list is replaced only when its part of the parsed data is present.
                        // With empty JSON, or a failed parse, all three lists keep their current
                        // contents.
                        if (navMainEntity != null) {
                            userAdapter.clearall();
                            userAdapter
                                    .addDateAndnotifyDataSetChanged(navMainEntity
                                            .getOrder_data());
                        }
                        if (navMainEntity != null
                                && navMainEntity.getData_province() != null) {
                            provinceList.clear();
                            provinceList
                                    .addAll(navMainEntity.getData_province());
                        }
                        if (navMainEntity != null
                                && navMainEntity.getData() != null) {
                            unBookedList.clear();
                            unBookedList.addAll(navMainEntity.getData());
                        }
                    } catch (Exception e) {
                        // A parse or read failure is only printed; readLocalDatas below still runs
                        // and shows whatever the lists hold.
                        System.out.println(e.toString());
                    }
                    readLocalDatas();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 本地读取
     */
    private void readLocalDatas() {
        reloadUnbookedDatas(curUnbookTabId);
    }

    /**
     * Tab 0 shows unBookedList and hides the more-area button; any other value shows provinceList
     * and shows the button.
     */
    private void reloadUnbookedDatas(int _curUnbookTabId) {
        if (_curUnbookTabId == 0) {
            managerMoreAdapter.addDataNofiyDataChanged(unBookedList);
            btnMoreArea.setVisibility(View.GONE);
        } else {
            btnMoreArea.setVisibility(View.VISIBLE);
            managerMoreAdapter.addDataNofiyDataChanged(provinceList);
        }
    }

    public ManagerDragAdapter<NavChildEntity> getUserAdapter() {
        return userAdapter;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout params are set by hand on the root.
        View view = inflater.inflate(R.layout.fragment_channel_mgr_v400, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adapters and the order action are set up here and not in onCreateView, because they need
        // getActivity(). Message 1 and the click handlers dereference them, so they must exist
        // before those run.
        userAdapter = new ManagerDragAdapter<NavChildEntity>(getActivity(),
                false, bookedList);
        userGridView.setAdapter(userAdapter);
        orderAction = new ColumnOrderAction(getActivity(), 0);
        managerMoreAdapter = new ManagerMoreAdapter<NavChildEntity>(
                getActivity(), unBookedList);
        managerMoreAdapter.setDefauleshow(true);
        moreGridView.setAdapter(managerMoreAdapter);
        moreGridView.setNumColumns(4);
        // Taps on the unbooked grid go straight to onUnBookedItemClick, without the isMove and
        // isClick checks of onItemClick.
        moreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                onUnBookedItemClick(view, position);
            }
        });
    }

    private void initView(View view) {
        userGridView = (DragGrid) view.findViewById(R.id.userGridView);
        userGridView.setLocalEdit(isEdit);
        userGridView.setFirstItemMove(false);
        userGridView.setOnItemClickListener(this);
        userGridView.setItemLongClickListener(this);
        moreGridView = (MoreGridView) view.findViewById(R.id.moreGridView);
        tvChannelRec = (TextView) view.findViewById(R.id.tvChannelsRec);
        tvChannelArea = (TextView) view.findViewById(R.id.tvChannelsLocal);
        tvChannelRec.setOnClickListener(this);
        tvChannelArea.setOnClickListener(this);
        lineRec = view.findViewById(R.id.lineRec);
        lineLocal = view.findViewById(R.id.lineLocal);
        btnMoreArea = (Button) view.findViewById(R.id.btnMoreArea);
        btnMoreArea.setOnClickListener(this);
    }

    /**
     * Stores all three lists in the same NavIndexEntity fields that handler message 1 reads. A
     * save followed by initViewData therefore restores the current state.
     */
    public void saveChannel() {
        NavIndexEntity navMainEntity = new NavIndexEntity();
        navMainEntity.setData(unBookedList);
        navMainEntity.setData_province(provinceList);
        navMainEntity.setOrder_data(bookedList);
        Gson gson = new Gson();
        String json = gson.toJson(navMainEntity);
        SharedPreferencesDao.saveColumns(getContext(), json, false);
    }

    @Override
    public void onClick(View v) {
        // A tab click acts only when it changes the tab. It then updates the underline and colours
        // and swaps the source list of the more grid.
        switch (v.getId()) {
            case R.id.tvChannelsRec:
                if (curUnbookTabId != 0) {
                    curUnbookTabId = 0;
                    updateSelectedChannelUI(curUnbookTabId);
                    reloadUnbookedDatas(curUnbookTabId);
                }
                break;
            case R.id.tvChannelsLocal:
                if (curUnbookTabId != 1) {
                    curUnbookTabId = 1;
                    updateSelectedChannelUI(curUnbookTabId);
                    reloadUnbookedDatas(curUnbookTabId);
                }
                break;
            case R.id.btnMoreArea:
                // Passes request code 2004, the booked count and the booked list as JSON to the
                // province activity.
                Bundle extra = new Bundle();
                extra.putInt("requestCode", 2004);
                extra.putInt("columnSize", bookedList.size());
                extra.putString("json",
                        new Gson().toJson(bookedList));
                ChannelAllProvActivity.launcherForResult(getActivity(),
                        ChannelAllProvActivity.class, extra);
                break;
            default:
                break;
        }
    }

    /**
     * 0 highlights the recommended tab with its underline and selected colour; any other value
     * highlights the local tab.
     */
    private void updateSelectedChannelUI(int channelId) {
        if (channelId == 0) {
            lineRec.setVisibility(View.VISIBLE);
            lineLocal.setVisibility(View.INVISIBLE);
            tvChannelRec.setTextColor(getActivity().getResources().getColor(
                    R.color.horizon_select));
            tvChannelArea.setTextColor(getActivity().getResources().getColor(
                    R.color.horizon_normal));
        } else {
            lineRec.setVisibility(View.INVISIBLE);
            lineLocal.setVisibility(View.VISIBLE);
            tvChannelRec.setTextColor(getActivity().getResources().getColor(
                    R.color.horizon_normal));
            tvChannelArea.setTextColor(getActivity().getResources().getColor(
                    R.color.horizon_select));
        }
    }

    /**
     * 点击ITEM移动动画
     *
     * @param moveView
     * @param startLocation
     * @param endLocation
     */
    private void anim4GridItem(final View moveView, int[] startLocation,
                               int[] endLocation) {
        // Places moveView in a new overlay at its own window position and translates it over 200
        // ms. The start and end window coordinates serve as deltas from the layout position that
        // getMoveView gives it.
        int[] initLocation = new int[2];
        // 获取传递过来的视图坐标
        moveView.getLocationInWindow(initLocation);
        // 得到要移动的视图
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView,
                initLocation);
        // 创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1] - 0,
                endLocation[1] - 0);
        moveAnimation.setDuration(200L);// 动画时间
        // 动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // Fill-after has no lasting effect here because onAnimationEnd removes the copy.
        moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks onItemClick while the copy is moving.
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The copy and its overlay are removed. The real item has already moved through
                // the list change.
                moveViewGroup.removeView(mMoveView);
                ((ViewGroup) moveViewGroup.getParent()).removeView(moveViewGroup);
                isMove = false;

            }
        });
    }

    /**
     * Tap debounce: set on a tap and cleared by handler message 0 500 ms later, so a second tap
     * inside that window is ignored.
     */
    boolean isClick = false;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        if (isMove == true)
            return;
        if (isClick) {
            return;
        } else {
            isClick = true;
            handler.sendEmptyMessageDelayed(0, 500);
        }

        if (parent.getId() == R.id.userGridView) {
            // Kept in a field; the delayed steps below and the city checks read it.
            childEntity = ((ManagerDragAdapter<NavChildEntity>) parent
                    .getAdapter()).getItem(position);
            // 首页（position=0） 和 “我的城市”(position=1) 不执行
            if (position <= 1)
                return;

            // Marks that the booked list is about to change.
            setIsloadStatus(true);

            final ImageView moveImageView = getView(view);
            if (moveImageView == null)
                return;
            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
            final int[] startLocation = new int[2];
            newTextView.getLocationInWindow(startLocation); // 获取点击View坐标
            boolean hasContain = true;
            if (hasContain) {
                // 当前页的城市栏目选中时，移除栏目到市频道。
                // 切换到对应的市频道。
                if ("4004".equals(childEntity.getColumntype())
                        && curUnbookTabId == 0) {
                    tvChannelArea.performClick();

                } else if (!"4004".equals(childEntity.getColumntype())
                        && curUnbookTabId == 1) {
                    tvChannelRec.performClick();

                }
                orderAction.deleteCity(childEntity.getId()); // 删除"我的城市"
                // City channels of area degree 2 or 3 are removed through the adapter's own remove
                // path and are not added back to either unbooked list.
                if ("4004".equals(childEntity.getColumntype())
                        && (childEntity.getAreaDegree() == 2 || childEntity
                        .getAreaDegree() == 3)) {
                    orderAction.deleteCity(childEntity.getId()); // 删除"我的城市"
                    userAdapter.setRemove(position);
                    userAdapter.remove();
                } else {

                    // After 50 ms, the end point is read from the last visible child of the more
                    // grid. Any failure, such as no child at that index, is swallowed, and only
                    // the animation is lost.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                // 找到要移动到的位置
                                moreGridView.getChildAt(
                                        moreGridView.getLastVisiblePosition())
                                        .getLocationInWindow(endLocation); // 获取终点的坐标
                                anim4GridItem(moveImageView, startLocation,
                                        endLocation);
                            } catch (Exception localException) {

                            }
                        }
                    }, 50L);
                    // The channel is appended to the current tab's list only if contains finds no
                    // equal entry. Only the recommended tab reports the subscribe statistic, with
                    // code 2.
                    if (curUnbookTabId == 0) {
                        if (!unBookedList.contains(childEntity)) {
                            unBookedList.add(childEntity);
                            MainApplication.getInstance()
                                    .getStatis().onChannelSubcribe(
                                            getContext(), childEntity, 2);
                            managerMoreAdapter.notifyDataSetChanged();
                        }
                    } else if (curUnbookTabId == 1) {
                        if (!provinceList.contains(childEntity)) {
                            provinceList.add(childEntity);
                            managerMoreAdapter.notifyDataSetChanged();
                        }
                    }
                    // Removes by position, so position must index bookedList as the adapter shows
                    // it. Positions 0 and 1 never reach this line.
                    bookedList.remove(position);
                    userAdapter.notifyDataSetChanged();
                }
            } else {
                if ("4004".equals(childEntity.getColumntype())) {
                    userAdapter.setRemove(position);
                    userAdapter.remove();
                }

            }
        } else {
            childEntity = ((ManagerMoreAdapter<NavChildEntity>) parent
                    .getAdapter()).getItem(position);
            int i = 0;
            if (curUnbookTabId == 0)
                for (; i < unBookedList.size(); i++) {
                    if (unBookedList.get(i).getId()
                            .equals(childEntity.getParentid()))
                        break;
                }
            else if (curUnbookTabId == 1) {
                for (; i < provinceList.size(); i++) {
                    if (provinceList.get(i).getId()
                            .equals(childEntity.getParentid()))
                        break;
                }
            }
            onUnBookedItemClick(view, position);
        }
    }

    /**
     * 获取View截图
     *
     * @param view
     * @return
     */
    private ImageView getView(View view) {
        // Drops any stale drawing cache before building a new one. It copies the cache into a new
        // bitmap before disabling caching, so the ImageView keeps a valid image after the cache is
        // released.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(getActivity());
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * 将要移动的视图添加到移动组
     *
     * @param moveViewGroup
     * @param view
     * @param initLocation
     * @return
     */
    private View getMoveView(ViewGroup moveViewGroup, View view,
                             int[] initLocation) {
        // The overlay is a match-parent LinearLayout at the window origin, so margins equal to the
        // window coordinates place the view at that spot.
        int x = initLocation[0];
        int y = initLocation[1];
        moveViewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 获取移动组
     *
     * @return
     */
    private ViewGroup getMoveViewGroup() {
        // Adds a full-window LinearLayout to the activity's decor view; onAnimationEnd removes it
        // again through getParent.
        ViewGroup moveViewGroup = (ViewGroup) getActivity().getWindow()
                .getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(getActivity());
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 栏目栏目默认处理-- 点击ITEM移动动画
     *
     * @param view
     * @param position
     */
    public void onUnBookedItemClick(final View view, final int position) {
        // At or above maxSize nothing changes except the toast.
        if (bookedList.size() < maxSize) {
            setIsloadStatus(true);
            final ImageView moveImageView = getView(view);
            if (moveImageView != null) {
                TextView newTextView = (TextView) view
                        .findViewById(R.id.text_item);
                final int[] startLocation = new int[2];
                newTextView.getLocationInWindow(startLocation);
                // Read from managerMoreAdapter, so position refers to the list of the current tab.
                final NavChildEntity channel = ((ManagerMoreAdapter<NavChildEntity>) managerMoreAdapter)
                        .getItem(position);// 获取点击的频道内容
                boolean flag = false;
                // Duplicate check by id. An already booked channel is not added twice but is still
                // removed from the unbooked list below.
                for (int i = 0; i < bookedList.size(); i++) {
                    if (bookedList.get(i).getId().equals(channel.getId())) {
                        flag = true;
                        break;
                    }
                }
                // The same 50 ms delayed animation as in onItemClick, ending at the last visible
                // booked item. Here failures are printed.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            int[] endLocation = new int[2];
                            userGridView
                                    .getChildAt(
                                            userGridView
                                                    .getLastVisiblePosition())
                                    .getLocationInWindow(endLocation); // 获取终点的坐标
                            anim4GridItem(moveImageView, startLocation,
                                    endLocation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 50L);
                if (!flag) {
                    bookedList.add(channel);
                    // Statistic code 1 marks a subscribe from the unbooked grid; code 2 is used
                    // when a booked channel returns to the recommended list.
                    MainApplication.getInstance()
                            .getStatis()
                            .onChannelSubcribe(getContext(), channel, 1);
                    userAdapter.notifyDataSetChanged();

                }
                // remove(Object) relies on NavChildEntity equality. The grid is refreshed only if
                // an entry was actually removed.
                if (curUnbookTabId == 0) {
                    if (unBookedList != null && unBookedList.remove(channel)) {
                        managerMoreAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (provinceList != null && provinceList.remove(channel)) {
                        managerMoreAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            ToastView.showLong("最多添加" + maxSize + "个栏目");
        }
    }

    /**
     * 初始化栏目数据
     */
    public void initViewData() {
        // Loads through handler message 1 instead of loading directly, so the work runs when the
        // handler processes the message.
        handler.sendEmptyMessage(1);

    }

    /**
     * 增加城市栏目
     *
     * @param addJson
     * @param deleteJson
     */
    public void reloadCityChannels(String addJson, String deleteJson) {
        // Deletions are applied before additions. Each non-empty JSON string is parsed into a list
        // and passed with bookedList to filterChannelByList, false for deletions and true for
        // additions; null or empty strings are skipped.
        if (!TextUtils.isEmpty(deleteJson)) {
            setIsloadStatus(true);
            List<NavChildEntity> delBookeList = GsonTools.getList(deleteJson,
                    NavChildEntity.class);
            XinHuaChannelUtil.filterChannelByList(false, bookedList,
                    delBookeList);
            userAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(addJson)) {
            setIsloadStatus(true);
            List<NavChildEntity> newBookeList = GsonTools.getList(addJson,
                    NavChildEntity.class);
            XinHuaChannelUtil.filterChannelByList(true, bookedList,
                    newBookeList);
            userAdapter.notifyDataSetChanged();
        }
    }

    public int returnimgRes(boolean isshow) {
        // true gives manager_up and false gives manager_down.
        return isshow ? R.drawable.manager_up : R.drawable.manager_down;
    }

    @Override
    public void onitemlong() {
    }

    @Override
    public void onItemLongClick() {
        // A long press counts as a change to the booked list.
        setIsloadStatus(true);
    }

    public void doViewByJson(List<NavChildEntity> list) {
        // A null or empty list leaves the booked grid unchanged rather than clearing it.
        if (list == null || list.size() == 0)
            return;
        userAdapter.clearall();
        userAdapter.addDateAndnotifyDataSetChanged(list);
    }

    public void setICloseCallBack(ICloseCallBack _iClose) {
        iClose = _iClose;
    }
}
