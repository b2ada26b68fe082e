/*
 * A channel-management panel built as a RelativeLayout, not a fragment. A draggable top grid shows
 * the subscribed channels in bookedList, and a bottom grid shows the channels in unBookedList.
 * Tapping an item in edit mode moves it between the lists, and a bitmap snapshot of the item flies
 * across the window as it moves. Lists are loaded through handler message 1 from a cached JSON
 * string. Nothing leaves the panel until noticeUpdateColumns posts either the full lists or just
 * the selected position on the EventBus. The presenter's results are forwarded to
 * ColumnOrderViewCallbacks. NavChildrenEvent delivery needs bindEvent, paired with unBindEvent.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.data.main.ColumnOrderModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;
import net.dravator.mainclient.mvp.model.event.PositionEvent;
import net.dravator.mainclient.mvp.model.event.ExitEvent;
import net.dravator.mainclient.mvp.model.event.NavListsEvent;
import net.dravator.mainclient.mvp.model.event.NavChildrenEvent;
import net.dravator.mainclient.mvp.presenter.main.ColumnOrderPresenter;
import net.dravator.mainclient.mvp.tools.business.NavChannelUtils;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;
import net.dravator.mainclient.mvp.ui.widget.columnlib.adapter.ColumnAdapter;
import net.dravator.mainclient.mvp.ui.widget.columnlib.adapter.DragAdapter;
import net.dravator.mainclient.mvp.ui.widget.columnlib.view.DragGrid;
import net.dravator.mainclient.mvp.ui.widget.ExtensionGridView;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.SpUtils;

import app.subscribe.ColumnOrderViewCallbacks;
import report.ChatNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 频道管理
 */
@SuppressLint("NewApi")
public class ChannelManagerFragment extends RelativeLayout implements AdapterView.OnItemClickListener,
        View.OnClickListener, DragGrid.ItemLongClickListener, ColumnOrderContract.View {

    /**
     * Callback holder set through setIHideListener; the methods shown only store it.
     */
    public static interface HideListener {

        void onHide();
    }

    /**
     * Created in init with the hosting Activity, a model built from the application's repository
     * manager, and this view. The application must implement AppComponentProvider.
     */
    private ColumnOrderPresenter mPresenter;
    /**
     * 已选择
     */
    DragAdapter<NavChildEntity> userAdapter;
    /**
     * 扩展
     */
    private ColumnAdapter<NavChildEntity> managerMoreAdapter;
    /**
     * Bottom grid showing the not-subscribed channels through managerMoreAdapter; it has four
     * columns.
     */
    ExtensionGridView moreGridView;
    /**
     * 用户选择的频道
     * 可移动的view
     */
    DragGrid userGridView;
    /**
     * Rotation played on the close button when it is tapped; loaded in initAnim before init runs.
     */
    Animation mAddRotateAnim;
    ImageView ibtnClose;

    /**
     * Backing list for userAdapter, which is built over this same list. Positions in the adapter
     * therefore match indexes here, and the list is changed in place, never replaced.
     */
    private ArrayList<NavChildEntity> bookedList = new ArrayList<>();
    /**
     * Backing list for managerMoreAdapter. It is refilled by message 1 and grows or shrinks as
     * items move between the grids.
     */
    private ArrayList<NavChildEntity> unBookedList = new ArrayList<>();
    /**
     * Filled from the cached data and sent with NavListsEvent. It takes the moved item instead of
     * unBookedList when curUnbookTabId is not 0.
     */
    private ArrayList<NavChildEntity> provinceList = new ArrayList<>();
    /**
     * Chooses which list a moved item is added to or removed from: 0 means unBookedList, and any
     * other value means provinceList.
     */
    private int curUnbookTabId = 0;
    /**
     * True while a fly animation runs; onItemClick ignores taps until the animation ends.
     */
    boolean isMove = false;
    /**
     * Set true by any add, remove, long-press or merge. Other code reads it through
     * isIsloadStatus.
     */
    private boolean isloadStatus = false;
    /**
     * Decides whether noticeUpdateColumns posts the full lists or only the selected position, and
     * is cleared after a full post.
     */
    private boolean hasChange = false;
    /**
     * Toggled by tvCountyColumnModify. In edit mode a tap on the top grid removes the item instead
     * of selecting it.
     */
    private boolean isEdit = false;

    /**
     * Serves two jobs: message 0 ends the tap debounce and message 1 (re)loads the lists. It
     * overrides dispatchMessage and calls super first, so the default handling still runs before
     * the switch.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    // Sent 500 ms after each accepted tap, so taps within that window are dropped.
                    isClick = false;
                    break;
                case 1:
                    try {
                        // Reads cached JSON stored under a fixed SpUtils key. An empty string
                        // skips parsing, leaving navIndexEntity null so no list is touched.
                        String navListsJson = SpUtils.getString(getContext(), "columns https://mapi.xinhuaxmt.com/");
                        NavIndexEntity navIndexEntity = null;
                        if (!TextUtils.isEmpty(navListsJson))
                            navIndexEntity = JsonUtils.parseObject(navListsJson, NavIndexEntity.class);
                        // Each of the three lists is replaced only when its section is present, so
                        // a missing section keeps the previous contents. A parse failure is
                        // swallowed and leaves the lists unchanged.
                        if (navIndexEntity != null && navIndexEntity.getOrder_data() != null) {
                            bookedList.clear();

                            ArrayList<NavChildEntity> list = navIndexEntity.getOrder_data();


                            bookedList.addAll(list);
                            userAdapter.notifyDataSetChanged();
                        }
                        if (navIndexEntity != null && navIndexEntity.getData_province() != null) {
                            provinceList.clear();
                            provinceList.addAll(navIndexEntity.getData_province());
                        }
                        if (navIndexEntity != null && navIndexEntity.getData() != null) {
                            unBookedList.clear();
                            unBookedList.addAll(navIndexEntity.getData());
                        }
                    } catch (Exception e) {
                    }
                    // Always runs, even after a failure, to push unBookedList into the bottom
                    // adapter. The top adapter was already notified above.
                    readLocalDatas();
                    break;
            }
        };
    };
    /**
     * Tap debounce flag, set in onItemClick and cleared by handler message 0.
     */
    boolean isClick = false;
    /**
     * Static, so the last tapped item is shared by every instance of this view.
     */
    private static NavChildEntity childEntity;
    private int currentSelectPosition;

    private Animation.AnimationListener mAddAnimListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the close button's animation 500 ms after the rotation ends.
            new Handler().postDelayed(() -> clearCloseAnimation(), 500);
        }
    };

    private void clearCloseAnimation() {
        ibtnClose.clearAnimation();

    }

    /**
     * Call when the panel closes. With changes, it posts all three lists plus the selected
     * position and resets hasChange; otherwise it posts only a PositionEvent. The position comes
     * from the adapter when one exists, else from currentSelectPosition.
     */
    public void noticeUpdateColumns() {
        if (hasChange) {
            NavListsEvent navListsEvent = new NavListsEvent();
            navListsEvent.setBookedList(bookedList);
            navListsEvent.setUnBookedList(unBookedList);
            navListsEvent.setProvinceList(provinceList);
            navListsEvent.setSelectedPosition(userAdapter != null ? userAdapter.getSelectedPosition() : currentSelectPosition);
            EventBus.getDefault().post(navListsEvent);

            setHasChange(false);
        } else {
            EventBus.getDefault().post(new PositionEvent(userAdapter != null ? userAdapter.getSelectedPosition() : currentSelectPosition));
        }
    }

    public boolean isIsloadStatus() {
        return isloadStatus;
    }

    public void setIsloadStatus(boolean isloadStatus) {
        this.isloadStatus = isloadStatus;
    }

    private void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    HideListener hideListener;

    public void setIHideListener(HideListener listener) {

        hideListener = listener;
    }

    /**
     * Asynchronous: it only queues message 1, so the lists are refilled after the current call
     * returns. isReload only raises the load-status flag.
     */
    public void initViewData(boolean isReload) {
        if (isReload) {
            setIsloadStatus(true);

        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Also scrolls the scrollMain view back to the top, if the layout has one.
     */
    public void initViewData() {
        initViewData(false);
        View view = findViewById(R.id.scrollMain);
        if (view != null) {
            view.scrollTo(0, 0);
        }

    }

    public void unBindEvent() {
        EventBus.getDefault().unregister(this);
    }

    public void bindEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * Makes a bitmap copy of the view's drawing cache, so the returned ImageView stays valid after
     * the adapters rebind the original cell. The cache is destroyed first so the copy reflects the
     * current content.
     */
    private ImageView getView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * Passes curUnbookTabId, but reloadUnbookedDatas fills the bottom adapter from unBookedList.
     */
    private void readLocalDatas() {

        reloadUnbookedDatas(curUnbookTabId);
    }

    private void init() {

        // The inflated layout must contain moreGridView, tvCountyColumnModify and ibtnClose. They
        // are looked up right after this line, before onActivityCreated uses them.
        addView(LayoutInflater.from(mContext).inflate(R.layout.fragment_channel_mgr, null));
        // Casts the context to Activity, so this view can only be built with an Activity context.
        mPresenter = new ColumnOrderPresenter(((Activity) getContext()),
                new ColumnOrderModel(((AppComponentProvider) (((Activity) getContext()).getApplication())).getAppComponent()
                        .repositoryManager()), this);
        moreGridView = findViewById(R.id.moreGridView);
        tvCountyColumnModify = findViewById(R.id.tvCountyColumnModify);
        ibtnClose = findViewById(R.id.ibtnClose);
        onActivityCreated();
    }

    private void initAnim() {
        // Runs before init in both constructors, because onActivityCreated wires ibtnClose to
        // start this animation.
        mAddRotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.channel_mgr_rotate_left);
        mAddRotateAnim.setInterpolator(new LinearInterpolator());
        mAddRotateAnim.setAnimationListener(mAddAnimListener);
    }

    TextView tvCountyColumnModify;

    private TextView tvCategoryTip;

    private Context mContext;

    public void onActivityCreated() {
        userGridView = findViewById(R.id.userGridView);
        // Closing posts ExitEvent and plays the rotation. Non-edit taps on the top grid reuse this
        // through performClick.
        ibtnClose.setOnClickListener(v -> {
            EventBus.getDefault().post(new ExitEvent());
            ibtnClose.startAnimation(mAddRotateAnim);
        });
        tvCategoryTip = findViewById(R.id.my_category_tip_text);
        tvCountyColumnModify.setOnClickListener(this);
        // Passes false to setFirstItemMove on the drag grid.
        userGridView.setFirstItemMove(false);
        userGridView.setOnItemClickListener(this);
        userGridView.setItemLongClickListener(this);

        // The adapter shares bookedList, so every change to the list needs a notifyDataSetChanged
        // on this adapter.
        userAdapter = new DragAdapter<>(getContext(), false, bookedList);
        userGridView.setAdapter(userAdapter);

        managerMoreAdapter = new ColumnAdapter<>(getContext(), unBookedList);
        managerMoreAdapter.setEditMode(true);
        moreGridView.setAdapter(managerMoreAdapter);
        moreGridView.setNumColumns(4);

        // Replaces any listener set elsewhere for the bottom grid, so its taps come here rather
        // than to onItemClick. Every tap marks the lists as changed.
        moreGridView.setOnItemClickListener((parent, view, position, id) -> {
            setHasChange(true);
            onUnBookedItemClick(view, position);
        });

        // Queues the first load once both adapters exist, because message 1 notifies them.
        initViewData(false);

    }

    @Override
    public void onClick(View v) {
        if (v == tvCountyColumnModify) {
            // XOR with true flips the flag. The button label and the tip text switch between their
            // edit and done strings.
            isEdit ^= true;
            userAdapter.setEditMode(isEdit);
            if (isEdit) {
                tvCountyColumnModify.setText(R.string.subscribe_complete);

                tvCategoryTip.setText(R.string.subscribe_mamager_categery_info_3);
            } else {

                tvCountyColumnModify.setText(R.string.subscribe_edit);
                tvCategoryTip.setText(R.string.subscribe_manager_category_info_2);
            }
        }
    }

    private void reloadUnbookedDatas(int tabId) {
        managerMoreAdapter.replaceItems(unBookedList);
    }

    /**
     * Guarded by isMove and isClick, so nothing happens while an item is flying or within 500 ms
     * of the previous tap.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int pos, long id) {
        if (isMove || isClick) {
            return;
        }
        isClick = true;
        handler.sendEmptyMessageDelayed(0, 500);
        if (parent.getId() == R.id.userGridView) {
            // Cast is safe only because userGridView's adapter is the DragAdapter built in
            // onActivityCreated.
            childEntity = ((DragAdapter<NavChildEntity>) parent.getAdapter()).getItem(pos);

            if (isEdit) {
                // Positions 0 and 1 and any item whose getIsFixed() is not 0 cannot be removed.
                // For example, tapping position 3 with isFixed 0 removes that channel, while
                // tapping position 1 does nothing.
                if (pos > 1 && childEntity.getIsFixed() == 0) {
                    setHasChange(true);
                    setIsloadStatus(true);
                    ImageView moveImage = getView(view);
                    if (moveImage != null) {
                        TextView newTextView = view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        newTextView.getLocationInWindow(startLocation);
                        // Sends the order request to the presenter with this item's id before the
                        // local lists change.
                        mPresenter.orderChannel(getContext(), 0, childEntity.getId(), 0);
                        // Runs 50 ms later, after the list updates below, to find the bottom
                        // grid's child at the last visible position as the fly target. Any
                        // failure, such as a missing child, skips only the animation.
                        new Handler().postDelayed(() -> {
                            try {
                                final int[] endLocation = new int[2];
                                moreGridView.getChildAt(moreGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);

                                anim4GridItem(moveImage, startLocation, endLocation);
                            } catch (Exception e) {
                            }

                        }, 50);
                        if (curUnbookTabId == 0) {
                            // The contains check keeps an item from being listed twice in the
                            // bottom list. onChannelChanged is called with 2 here and with 1 when
                            // an item is added to the top grid.
                            if (!unBookedList.contains(childEntity)) {
                                unBookedList.add(childEntity);
                                ChatNavigator.getInstance().onChannelChanged(getContext(), childEntity, 2);
                                managerMoreAdapter.notifyDataSetChanged();
                            }
                        } else if (curUnbookTabId == 1) {
                            if (!provinceList.contains(childEntity)) {
                                provinceList.add(childEntity);
                                managerMoreAdapter.notifyDataSetChanged();
                            }
                        }
                        // Removes by position, which matches bookedList because the adapter is
                        // built over that list.
                        bookedList.remove(pos);
                        userAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Outside edit mode a tap selects the channel and closes the panel through the
                // close button. noticeUpdateColumns can later post this position.
                currentSelectPosition = pos;
                if (userAdapter != null) {
                    userAdapter.setSelectedPosition(pos);
                }
                ibtnClose.performClick();
            }

        } else {
            // Reached only when the parent is not userGridView.
            setHasChange(true);
            childEntity = ((ColumnAdapter<NavChildEntity>) parent.getAdapter()).getItem(pos);

            onUnBookedItemClick(view, pos);
        }
    }


    /**
     * Moves a bottom-grid item into bookedList. Duplicates are detected by equal ids and not
     * re-added, but the item is still removed from the source list, so the animation plays either
     * way.
     */
    public void onUnBookedItemClick(final View view, int position) {

        setIsloadStatus(true);
        final ImageView moveImageView = getView(view);
        if (moveImageView != null) {
            TextView newTextView = view.findViewById(R.id.text_item);
            final int[] startLocation = new int[2];
            newTextView.getLocationInWindow(startLocation);
            boolean isExists = false;
            NavChildEntity accountEntity = managerMoreAdapter.getItem(position);


            for (int j = 0; j < bookedList.size(); j++) {
                // Compares with equals on the booked item's id, so every booked channel needs a
                // non-null id.
                if (bookedList.get(j).getId().equals(accountEntity.getId())) {
                    isExists = true;
                    break;
                }
            }
            boolean finalIsExists = isExists;
            new Handler().postDelayed(() -> {
                try {
                    int[] endLocation = new int[2];


                    // Same 50 ms deferral as the removal path. Here the target is the top grid's
                    // child at its last visible position, which is looked up after the item has
                    // been appended.
                    userGridView.getChildAt(userGridView.getLastVisiblePosition())
                            .getLocationInWindow(endLocation);

                    anim4GridItem(moveImageView, startLocation, endLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, 50);

            if (!finalIsExists) {
                bookedList.add(accountEntity);
                ChatNavigator.getInstance().onChannelChanged(getContext(), accountEntity, 1);

                userAdapter.notifyDataSetChanged();

            }
            // Removal uses equals on the entity, unlike the id comparison above. The adapter is
            // notified only when something was removed.
            if (curUnbookTabId == 0) {
                if (unBookedList != null && unBookedList.remove(accountEntity))
                    managerMoreAdapter.notifyDataSetChanged();

            } else {
                if (provinceList != null && provinceList.remove(accountEntity))
                    managerMoreAdapter.notifyDataSetChanged();

            }
        }

    }


    /**
     * Called by DragGrid on a long press; it only raises the load-status flag.
     */
    @Override
    public void onItemLongClick() {
        setIsloadStatus(true);
    }

    /**
     * Called by DragGrid and marks the lists as changed, so the next noticeUpdateColumns posts the
     * reordered list.
     */
    @Override
    public void onitemlong() {
        setHasChange(true);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Syncs the selection from outside. If edit mode is on, it leaves it by clicking the edit
     * button, which runs onClick and restores the non-edit texts.
     */
    public void initViewPosition(int position) {
        userAdapter.setSelectedPosition(position);
        currentSelectPosition = position;
        if (isEdit)
            tvCountyColumnModify.performClick();

    }

    /**
     * 构造方法
     *
     * @param context
     */
    public ChannelManagerFragment(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */

    public ChannelManagerFragment(Context context, AttributeSet attrs) {
        // mContext must be set before initAnim and init, because both inflate or load resources
        // through it.
        super(context, attrs);
        this.mContext = context;
        initAnim();
        init();
    }

    public ChannelManagerFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initAnim();
        init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void handlePoliticsDingYueList(BaseResponse response) {
        // Presenter callbacks here are forwarded to ColumnOrderViewCallbacks together with this
        // view, which handles each response.
        ColumnOrderViewCallbacks.onColumnsLoaded(this, response);
    }

    @Override
    public void handleOrderColumns(String columnId, BaseResponse response) {
        ColumnOrderViewCallbacks.onOrderFailed(this, columnId, response);
    }

    @Override
    public void handleDingYueList(BaseResponse response) {
        ColumnOrderViewCallbacks.onOrderSuccess(this, response);
    }

    @Override
    public void handleLocateAccountsData(SearchAccountEntity mAccountEntity) {

    }

    @Override
    public void handleSubscribe(BaseResponse response) {
        ColumnOrderViewCallbacks.onColumnsFailed(this, response);
    }

    @Override
    public void handleUnsubscribe(BaseResponse response) {
        ColumnOrderViewCallbacks.onOrderSaved(this, response);
    }

    @Override
    public void noMoreData(boolean nomoreData) {
        // Delegates the no-more-data signal to LoadMoreHelper with this view.
        LoadMoreHelper.noMoreData(this, nomoreData);
    }


    /**
     * item拖动的动画
     *
     * @param view
     * @param startLocation
     * @param endLocation
     */
    private void anim4GridItem(View view, int[] startLocation, int[] endLocation) {
        final int viewLocation[] = new int[2];
        // The snapshot's own window location becomes its margins inside the new container. The
        // translation then runs from the tapped cell's location to the target cell's location.
        view.getLocationInWindow(viewLocation);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, view, viewLocation);

        Animation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        // 200 ms of travel. setFillAfter(false) means the snapshot does not stay at the end
        // position once the animation finishes.
        moveAnimation.setDuration(200L);//动画时间
        //动画集合
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);//动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Removes the snapshot and then its container from the decor view, so each animation
            // leaves no extra views behind. Clearing isMove re-enables taps.
            @Override
            public void onAnimationEnd(Animation animation) {

                moveViewGroup.removeView(mMoveView);
                ((ViewGroup) moveViewGroup.getParent()).removeView(moveViewGroup);
                isMove = false;
            }
        });
    }

    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     *
     * @param viewGroup
     * @param view
     * @param initLocation
     * @return
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        // Places the view with LinearLayout margins, which works because the container created by
        // getMoveViewGroup is a LinearLayout.
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        //window中最顶层的view
        ViewGroup moveViewGroup = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(getContext());
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * Delivered only while bindEvent has registered this view. The visible children are merged
     * into bookedList with false as the first argument, and all children with true. Either part
     * may be null, and it is then skipped; hasChange is set even when both parts are null.
     */
    @Subscribe
    public void onEvent(NavChildrenEvent event) {
        setHasChange(true);
        if (event.getVisibleChildren() != null) {
            setIsloadStatus(true);
            NavChannelUtils.mergeNavChildren(false, event.isExpanded(), bookedList, event.getVisibleChildren());
            userAdapter.notifyDataSetChanged();
        }
        if (event.getAllChildren() != null) {
            setIsloadStatus(true);
            NavChannelUtils.mergeNavChildren(true, event.isExpanded(), bookedList, event.getAllChildren());
            userAdapter.notifyDataSetChanged();
        }
    }
}
