/*
 * Lets the user edit a list of subscribed channels, shown in a draggable grid, above up to three
 * groups of further channels. Entries move between the user grid and the groups with a short
 * flying animation, and both lists are saved after each change. onCreateView reads the "local"
 * argument, which picks the size limit and the local layout. onActivityCreated then builds the
 * adapters and ColumnOrderAction, so initViewData, which loads navLists and the user list into
 * them, must run after it. Taps go through onItemClick, which uses isClick and isMove to ignore
 * taps during a 500 ms debounce or a running animation.
 */
package net.dravator.mainclient.fragment.news;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.News.ColumnOrderAction;
import net.dravator.mainclient.activity.news.ChooseCityActivity;
import net.dravator.mainclient.adapter.news.ManagerDragAdapter;
import net.dravator.mainclient.adapter.news.ManagerMoreAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavListEntity;
import net.dravator.mainclient.util.business.ColumnListByTypeUnits;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.grid.DragGrid;
import net.dravator.mainlib.files.ShareFileDao;
import net.dravator.mainlib.view.MoreGridView;

/**
 * navLists and the three fixed view arrays are matched by index, so group i of navLists is always
 * shown by gridViewArr[i] through adapterArr[i] under the title tvChannelArr[i]; the handler hides
 * the slots past navLists.size().
 */
@SuppressLint("NewApi")
public class ChannelManagerFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    // 用户栏目的GRIDVIEW
    private DragGrid userGridView;
    private MoreGridView gridViewArr[] = new MoreGridView[3];// 其他频道
    /**
     * Set once from the "local" argument in onCreateView. It chooses the local layout, the
     * 15-entry limit, delete-on-tap in edit mode, and whether the handler builds navLists from the
     * province list or from saved columns.
     */
    private boolean isLocal = false;

    /**
     * Checked in onOtherGridOnitemClick before any add: 15 when local, 24 otherwise, so with 24
     * entries already booked a further tap only shows the limit toast.
     */
    private int maxSize = 0;

    // 其它栏目对应的ADAPTER
    ManagerMoreAdapter adapterArr[] = new ManagerMoreAdapter[3];
    // 用户栏目对应的ADAPTER，可以拖动
    ManagerDragAdapter<NavChildEntity> userAdapter;
    /**
     * Replaced as a whole by the handler's message 1; each group's id is compared with a child's
     * parentid to find which group a moved channel belongs to.
     */
    List<NavListEntity> navLists = new ArrayList<NavListEntity>();

    // 已栏目列表
    List<NavChildEntity> bookedList = new ArrayList<NavChildEntity>();
    // 主滚动条
    ScrollView sview = null;

    /** 是否在移动 */
    boolean isMove = false;
    /** 当前点击的栏目 */
    private NavChildEntity childEntity = null;

    /**
     * Raised on long press and on each tap that starts a move or delete; nothing in this fragment
     * sets it back to false.
     */
    private boolean isloadStatus = false;

    public ManagerDragAdapter<NavChildEntity> getUserAdapter() {
        return userAdapter;
    }

    public boolean isIsloadStatus() {
        return isloadStatus;
    }

    public void setIsloadStatus(boolean isloadStatus) {
        this.isloadStatus = isloadStatus;
    }

    /** title */
    private TextView tvChannelArr[] = new TextView[3];

    /**
     * The arguments are read before initView because initView branches on isLocal; the adapters
     * are not created here but in onActivityCreated, so the grids stay empty until initViewData
     * runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manage_fragment_channel, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Bundle args = getArguments();
        if (null != args) {
            isLocal = args.getBoolean("local", false);
        }
        if (isLocal) {
            maxSize = 15;
        } else {
            maxSize = 24;
        }
        initView(view);
        initData();
        return view;
    }

    /**
     * Runs after onCreateView, so the grids already exist. The user adapter is built over the
     * current bookedList, and each group grid gets its own adapter, four columns and this fragment
     * as tap listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userAdapter = new ManagerDragAdapter<NavChildEntity>(getActivity(), isLocal, bookedList);
        userGridView.setAdapter(userAdapter);
        for (int i = 0; i < 3; i++) {
            adapterArr[i] = new ManagerMoreAdapter<NavChildEntity>(getActivity());
            adapterArr[i].setLocal(isLocal);
            gridViewArr[i].setAdapter(adapterArr[i]);
            gridViewArr[i].setOnItemClickListener(this);
            gridViewArr[i].setNumColumns(4);
            // With defauleshow true, the handler and dohandelOther give the adapter the group's
            // full item list instead of only its first eight items.
            adapterArr[i].setDefauleshow(true);
        }
        orderAction = new ColumnOrderAction(getActivity(), 0);
    }

    /** 初始化数据 */
    public void initData() {
        // The long-press hook has two callbacks: onitemlong only marks the load status, while
        // onItemLongClick enters edit mode through setEdit, which also saves the list.
        userGridView.setOnItemClickListener(this);
        userGridView.setItemLongClickListener(new DragGrid.IOnItemLongClickListener() {

            @Override
            public void onitemlong() {
                setIsloadStatus(true);
            }

            @Override
            public void onItemLongClick() {
                isEdit = true;
                setEdit(isEdit);
            }
        });
    }

    /**
     * Implemented by the host: close receives the tapped user entry and scrollToCurrentPage its
     * grid index. onItemClick calls them only in local mode outside edit mode.
     */
    public interface ICloseCallBack {
        public void close(Object navChild);

        public void scrollToCurrentPage(int index);
    }

    /**
     * May stay null; onItemClick checks it before each call.
     */
    private ICloseCallBack iClose;
    private ColumnOrderAction orderAction;

    /** 初始化布局 */
    private void initView(View view) {
        // In local mode the add tip and category tip are hidden. tvCountyColumnModify is shown as
        // the sort/delete-versus-done toggle, and its taps reach onClick, which flips edit mode.
        TextView my_category_text = (TextView) view.findViewById(R.id.my_category_text);
        TextView my_category_tip_text = (TextView) view.findViewById(R.id.my_category_tip_text);
        tvCountyColumnModify = (TextView) view.findViewById(R.id.tvCountyColumnModify);
        if (isLocal) {
            view.findViewById(R.id.tvAddTips).setVisibility(View.GONE);
            my_category_text.setText("已选栏目");
            my_category_text.setTextColor(Color.parseColor("#818181"));

            ((TextView) view.findViewById(R.id.tvtextgedi)).setText("各地");
            my_category_tip_text.setVisibility(View.GONE);
            tvCountyColumnModify.setVisibility(View.VISIBLE);
            tvCountyColumnModify.setTextColor(getResources().getColor(R.color.main_title_color));
            tvCountyColumnModify.setText("排序删除");
            tvCountyColumnModify.setOnClickListener(this);
        }
        sview = (ScrollView) view.findViewById(R.id.sview);
        userGridView = (DragGrid) view.findViewById(R.id.userGridView);

        // isEdit is still false at this point, so the drag grid starts outside edit mode.
        userGridView.setLocalEdit(isEdit);
        userGridView.setFirstItemMove(isLocal);

        // These grids and the titles below are tied to navLists by position, not by id.
        gridViewArr[0] = (MoreGridView) view.findViewById(R.id.otherGridView);
        gridViewArr[1] = (MoreGridView) view.findViewById(R.id.xinhuaxiGridView);
        gridViewArr[2] = (MoreGridView) view.findViewById(R.id.gediGridView);

        tvChannelArr[0] = (TextView) view.findViewById(R.id.tvchannl);
        tvChannelArr[1] = (TextView) view.findViewById(R.id.tvtextxinhua);
        tvChannelArr[2] = (TextView) view.findViewById(R.id.tvtextgedi);
    }

    /** 保存用户栏目 */
    public void saveChannel() {
        // Serialises whatever list the user adapter holds now, after moves and deletes. navLists
        // goes through SharedPreferencesDao with the same isLocal flag that the handler later
        // passes to getColumns when reading it back.
        String json = new Gson().toJson(userAdapter.getChannnelLst());
        ShareFileDao.saveBookedChannels(getActivity(), json);
        String navListjson = new Gson().toJson(navLists);
        LogXhs.i("ChannelManagerFragment", "navListjson=" + navListjson);
        SharedPreferencesDao.saveColumns(getActivity(), navListjson, isLocal);
    }

    /**
     * The modify button toggles edit mode; any other view routed to this listener only triggers a
     * save.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCountyColumnModify) {
            isEdit = !isEdit;
            setEdit(isEdit);
        } else {
            saveChannel();
        }
    }

    private TextView tvCountyColumnModify;
    private boolean isEdit = false;

    /**
     * 切换编辑状态
     * @param isEdit 是否编辑
     */
    private void setEdit(boolean isEdit) {
        // Entering edit mode also saves the current list; leaving it only swaps the label and icon
        // back.
        userGridView.setLocalEdit(isEdit);
        if (isEdit) {
            tvCountyColumnModify.setText("完成");
            Drawable left = getResources().getDrawable(R.drawable.county_modify_complete);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is
            // given its minimum size first.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            tvCountyColumnModify.setCompoundDrawables(left, null, null, null);
            saveChannel();
        } else {
            tvCountyColumnModify.setText("排序删除");
            Drawable left = getResources().getDrawable(R.drawable.county_modify_icon);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            tvCountyColumnModify.setCompoundDrawables(left, null, null, null);
        }
        userAdapter.setEdit(isEdit);
    }

    /** 移动栏目所属的其它栏目位置 */
    int position = 0;
    /**
     * Index in navLists of the group that a tapped user entry belongs to. It is a field because
     * the delayed runnable in onItemClick reads it 50 ms after the lookup.
     */
    int adapterPosition = 0;
    /**
     * Debounce flag: set on each accepted tap and cleared by handler message 0 after 500 ms, so a
     * second tap within that window is ignored.
     */
    boolean isClick = false;

    /**
     * 点击ITEM移动动画
     * @param moveView -
     * @param startLocation -
     * @param endLocation -
     * @param moveChannel -
     * @param clickGridView -
     */
    private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final NavChildEntity moveChannel,
                          final GridView clickGridView) {
        // This is the position field, not onItemClick's parameter of the same name. It is reset
        // and then set to the index of the group whose id equals the moved channel's parentid; if
        // none matches it stays 0, and the end step uses adapterArr[0].
        position = 0;
        if (navLists == null) {
            return;
        }
        for (int i = 0; i < navLists.size(); i++) {
            if (moveChannel.getParentid().equals(navLists.get(i).getId())) {
                position = i;
                break;
            }
        }

        // The snapshot is hosted in a new layout laid over the window's decor view, so it can
        // travel across both grids; the real grid contents change only when the animation ends.
        int[] initLocation = new int[2];
        // 获取传递过来的VIEW的当前所在的位置
        moveView.getLocationInWindow(initLocation);
        // 得到所要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        // 创建移动动画
        final TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0],
                startLocation[1], endLocation[1]);
        // 动画时间
        moveAnimation.setDuration(200L);
        // 动画配置
        final AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        // 动画效果执行完毕后，View对象不保留在终止的位置
        // 加入动画
        moveAnimationSet.addAnimation(moveAnimation);
        // startAnimation only schedules the animation for the next drawing pass, so the listener
        // attached just below is in place before onAnimationStart fires.
        mMoveView.startAnimation(moveAnimationSet);

        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            // 动画开始
            public void onAnimationStart(Animation animation) {
                // 标记正在移动
                isMove = true;
            }

            // 动画结束
            public void onAnimationEnd(Animation animation) {
                // First the overlay is detached again through its parent, the decor view. A
                // snapshot that came from the user grid (the DragGrid) is shown in group position,
                // and the user adapter drops the entry marked by setRemove. Any other source is
                // shown in the user grid and dropped from its group.
                try {
                    // 移除移动的VIEW
                    moveViewGroup.removeView(mMoveView);
                    ViewGroup decorView = (ViewGroup) moveViewGroup.getParent();
                    if (decorView != null) {
                        decorView.removeView(moveViewGroup);
                    }
                    if (clickGridView instanceof DragGrid) {
                        // 添加点击VIEW到其它栏目，并显示
                        adapterArr[position].setVisible(true);
                        adapterArr[position].notifyDataSetChanged();
                        userAdapter.remove();
                    } else {
                        // 添加点击VIEW到我的频道GRIDVIEW,并显示
                        userAdapter.setVisible(true);
                        userAdapter.notifyDataSetChanged();
                        adapterArr[position].remove();
                        // After the group loses the entry, initdate reapplies that group's
                        // eight-or-all display, using the parentid of the field childEntity.
                        initdate();
                    }
                    // 移动结束后重新设置VIEW的属性和标识位
                    isMove = false;
                    // Saving after every finished move keeps storage in step with the grids.
                    saveChannel();
                } catch (Exception localException) {
                }
            }

            // 动画重复
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /** 创建承载移动VIEW的容器，并加入窗口 */
    private ViewGroup getMoveViewGroup() {
        // Adds a match-parent LinearLayout to the activity's decor view. The caller must detach it
        // again, which onAnimationEnd does through the layout's parent.
        ViewGroup moveViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(getActivity());
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获得所要移动的VIEW,并放入对应的容器中
     * @param viewGroup -
     * @param view -
     * @param initLocation -
     * @return View
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        // The view must not already have a parent, as addView would throw; getView supplies a
        // fresh ImageView. The left and top margins place it at initLocation inside the overlay.
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * Taps on the user grid either go to iClose, delete the entry in local edit mode, or send it
     * back to its group in the other mode. Taps on a group grid look up the group index and go to
     * onOtherGridOnitemClick. Any exception is printed and the tap is dropped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        try {
            // 判断点击的是DragGrid还是OtherGridView
            if (!isMove && !isClick) {
                isClick = true;
                // Posted before any branch, so isClick is released after 500 ms even when a branch
                // returns early.
                handle.sendEmptyMessageDelayed(0, 500L);
                if (parent.getId() == R.id.userGridView) {
                    childEntity = (NavChildEntity) ((ManagerDragAdapter) parent.getAdapter()).getItem(position);
                    if (isLocal) {
                        if (!isEdit) {
                            if (iClose != null) {
                                iClose.close(((ManagerDragAdapter) parent.getAdapter()).getItem(position));
                                iClose.scrollToCurrentPage(position);
                            }
                        } else {
                            // In local edit mode a tap deletes without animation:
                            // ColumnOrderAction deletes the id, and the adapter marks and then
                            // drops the tapped position.
                            setIsloadStatus(true);
                            orderAction.deleteCity(childEntity.getId());
                            userAdapter.setRemove(position);
                            userAdapter.remove();
                        }
                    } else if (position != 0 && position != 1) {
                        setIsloadStatus(true);
                        // 获得点击VIEW的图像
                        final ImageView moveImageView = getView(view);
                        if (moveImageView != null) {
                            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            // 获取点击VIEW当前的位置
                            newTextView.getLocationInWindow(startLocation);
                            // Finds the group whose id equals the entry's parentid;
                            // adapterPosition keeps the match for the delayed runnable.
                            if (navLists.size() > 0) {
                                boolean hasContain = false;
                                for (int i = 0; i < navLists.size(); i++) {
                                    if (navLists.get(i).getId().equals(childEntity.getParentid())) {
                                        hasContain = true;
                                        adapterPosition = i;
                                        break;
                                    }
                                }
                                if (hasContain) {
                                    // Entries of column type "4004" are deleted from the user list
                                    // directly, not animated back into a group.
                                    if ("4004".equals(childEntity.getColumntype())) {
                                        // 城市频道，从用户频道删除
                                        orderAction.deleteCity(childEntity.getId());
                                        userAdapter.setRemove(position);
                                        userAdapter.remove();
                                    } else {
                                        // 已包含该父ID的频道中，则添加点击的子VIEW到对应父ID频道的最后，隐藏添加VIEW
                                        adapterArr[adapterPosition].setVisible(false);
                                        adapterArr[adapterPosition].setDefauleshow(true);
                                        initdate();
                                        if (!adapterArr[adapterPosition].getChannnelLst().contains(childEntity)) {
                                            adapterArr[adapterPosition].addItem(childEntity);
                                        }
                                        // The 50 ms delay lets the grid lay out the new last cell
                                        // before it is measured as the flight's end point. If that
                                        // lookup throws, the catch moves the entry at once without
                                        // animation and saves.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                try {
                                                    int[] endLocation = new int[2];
                                                    View tempview = gridViewArr[adapterPosition].getChildAt(gridViewArr[adapterPosition].getLastVisiblePosition());
                                                    tempview.getLocationInWindow(endLocation);

                                                    MoveAnim(moveImageView, startLocation, endLocation, childEntity,
                                                            userGridView);
                                                    // setRemove only marks the position;
                                                    // userAdapter.remove() in onAnimationEnd drops it.
                                                    userAdapter.setRemove(position);
                                                } catch (Exception localException) {
                                                    adapterArr[adapterPosition].setVisible(true);
                                                    adapterArr[adapterPosition].notifyDataSetChanged();
                                                    userAdapter.setRemove(position);
                                                    userAdapter.remove();
                                                    saveChannel();
                                                }
                                            }
                                        }, 50L);
                                    }
                                } else {
                                    // With no matching group, only "4004" entries are deleted; any
                                    // other entry stays in the user grid.
                                    if ("4004".equals(childEntity.getColumntype())) {
                                        // 城市频道，从用户频道删除
                                        orderAction.deleteCity(childEntity.getId());
                                        userAdapter.setRemove(position);
                                        userAdapter.remove();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // The loop stops at the group whose id equals the entry's parentid, skipping
                    // null ids. The resulting index picks the grid and adapter passed on.
                    childEntity = (NavChildEntity) ((ManagerMoreAdapter) parent.getAdapter()).getItem(position);

                    int i = 0;
                    for (; i < navLists.size(); i++) {
                        if (navLists.get(i) != null && navLists.get(i).getId() != null
                                && childEntity.getParentid() != null
                                && navLists.get(i).getId().equals(childEntity.getParentid())) {
                            break;
                        }
                    }
                    final int index = i;
                    onOtherGridOnitemClick(view, position, parent, gridViewArr[index],adapterArr[index]);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
    }

    /**
     * Copies the tapped cell into a bitmap through the drawing cache. Destroying the old cache
     * first makes the copy show the cell as it looks now. The copy is taken before the cache is
     * disabled, because disabling the cache releases its bitmap.
     */
    private ImageView getView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(getActivity());
        iv.setImageBitmap(cache);
        return iv;
    }

    /** 点击其它栏目ITEM，添加到用户栏目 */
    public void onOtherGridOnitemClick(View view, final int position, AdapterView<?> parent, final MoreGridView gridView,
                                       final ManagerMoreAdapter adapter) {
        // Adds only while the user list is below maxSize; for example, in local mode with 15
        // entries already booked, the toast reports the limit of 15 and nothing moves.
        if (userAdapter.getChannnelLst().size() < maxSize) {
            setIsloadStatus(true);
            // 获得点击VIEW的图像
            final ImageView moveImageView = getView(view);
            if (moveImageView != null) {
                TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                final int[] startLocation = new int[2];
                // 获取点击VIEW当前的位置
                newTextView.getLocationInWindow(startLocation);
                // This local childEntity shadows the field of the same name, which onItemClick
                // already set to the same item.
                final NavChildEntity childEntity = (NavChildEntity) ((ManagerMoreAdapter) parent.getAdapter())
                        .getItem(position);
                // "4004" entries are not moved here. ChooseCityActivity is launched with the
                // entry's id and name, the user count, and the current user list as JSON.
                if ("4004".equals(childEntity.getColumntype())) {
                    // 城市频道，进入城市选择
                    String json = new Gson().toJson(userAdapter.getChannnelLst());
                    ChooseCityActivity.launcher(getActivity(), childEntity.getId(), childEntity.getName(),
                            userAdapter.getCount(), json);
                } else {
                    // The user adapter is hidden while the entry is appended so the new cell can
                    // be measured; the id loop skips the add when that id is already booked.
                    userAdapter.setVisible(false);
                    boolean had = false;
                    for (int i = 0; i < userAdapter.getChannnelLst().size(); i++) {
                        NavChildEntity subT = (NavChildEntity) userAdapter.getChannnelLst().get(i);
                        if (subT.getId().equals(childEntity.getId())) {
                            had = true;
                        }
                    }
                    if (!had) {
                        userAdapter.addItem(childEntity);
                    }
                    // After 50 ms the last visible user cell gives the end point; the source
                    // adapter marks the position, and MoveAnim's end step removes it. If measuring
                    // throws, the catch does the same move at once and saves.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                View tempview = userGridView.getChildAt(userGridView.getLastVisiblePosition());
                                tempview.getLocationInWindow(endLocation);

                                MoveAnim(moveImageView, startLocation, endLocation, childEntity, gridView);
                                adapter.setRemove(position);
                            } catch (Exception localException) {
                                userAdapter.setVisible(true);
                                userAdapter.notifyDataSetChanged();
                                adapter.setRemove(position);
                                adapter.remove();
                                initdate();
                                saveChannel();
                            }
                        }
                    }, 50L);
                }
            }
        } else {
            ToastView.showLong("最多添加" + maxSize + "个栏目");
        }
    }

    /**
     * Message 0 ends the tap debounce. Message 1 reloads everything. In local mode it leaves edit
     * mode and makes navLists a single group with id "-1" built from the stored province list;
     * otherwise navLists is read back from the saved columns. It then refills the user list from
     * ColumnListByTypeUnits and loads each group into its grid.
     */
    Handler handle = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 0) {
                isClick = false;
            } else if (msg.what == 1) {
                try {
                    if (isLocal) {
                        isEdit = false;
                        setEdit(isEdit);
                        navLists = new ArrayList<NavListEntity>();
                        NavListEntity entity = new NavListEntity();
                        entity.setId("-1");
                        entity.setName("各地");
                        String provinceJson = ShareFileDao.getProvinceList(getActivity());
                        List<NavChildEntity> items = GsonTools.getList(provinceJson, NavChildEntity.class);
                        // Returning here skips the whole reload below, so the user grid and group
                        // grids keep their previous contents.
                        if (items == null) {
                            return;
                        }
                        entity.setItems(items);
                        navLists.add(entity);
                    } else {
                        String columsJson = SharedPreferencesDao.getColumns(getActivity(), isLocal);
                        // When no columns JSON is stored, navLists keeps what it held before.
                        if (!TextUtils.isEmpty(columsJson)) {
                            navLists = GsonTools.getList(columsJson, NavListEntity.class);
                        }

                        if (navLists == null) {
                            return;
                        }
                    }
                    for (int i = 0; i < navLists.size(); i++) {
                        tvChannelArr[i].setText(navLists.get(i).getName());
                        tvChannelArr[i].setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                }
                // This runs even when the block above threw, because that exception is caught and
                // printed.
                bookedList = ColumnListByTypeUnits.getColumnByType(getActivity(), true);
                userAdapter.clearall();
                userAdapter.addDateAndnotifyDataSetChanged(bookedList);
                int i = 0;
                try {
                    for (; i < navLists.size(); i++) {
                        gridViewArr[i].setVisibility(View.VISIBLE);
                        tvChannelArr[i].setVisibility(View.VISIBLE);
                        if (navLists.get(i).getItems() != null) {
                            adapterArr[i].addDataNofiyDataChanged(navLists.get(i).getItems());
                            if (!adapterArr[i].isDefauleshow()) {
                                List<NavChildEntity> arrayList_temp = navLists.get(i).getItems();
                                // Collapsed groups show at most eight items: a group of 12 shows
                                // items 0 to 7, while a group of 5 shows all 5.
                                int shownCount = (arrayList_temp.size() >= 8) ? 8 : arrayList_temp.size();
                                adapterArr[i].setListDate(arrayList_temp.subList(0, shownCount));
                            } else {
                                adapterArr[i].setListDate(navLists.get(i).getItems());
                            }
                            adapterArr[i].notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // i continues from where the loading loop stopped. For example, with two groups
                // the third grid and title are hidden; if that loop threw partway, hiding starts
                // at the failing index.
                for (; i < 3; i++) {
                    gridViewArr[i].setVisibility(View.GONE);
                    tvChannelArr[i].setVisibility(View.GONE);
                }
            }
        };
    };

    /** 得到本地其它栏目和各地的列表数据 */
    public void initViewData() {
        // Posts rather than reloading directly, so the reload runs on a later pass of the message
        // loop; it needs the adapters created in onActivityCreated.
        handle.sendEmptyMessage(1);
    }

    /**
     * Applies the handler's eight-item rule to one group. With defauleshow false, 3 items all show
     * and 20 items show the first 8. subList hands the adapter a view backed by the group's own
     * list.
     */
    public void dohandelOther(int position) {

        if (!adapterArr[position].isDefauleshow()) {

            List<NavChildEntity> arrayList_temp = navLists.get(position).getItems();
            int shownCount = (arrayList_temp.size() < 8) ? arrayList_temp.size() : 8;
            adapterArr[position].setListDate(arrayList_temp.subList(0, shownCount));
        } else {
            adapterArr[position].setListDate(navLists.get(position).getItems());

        }
        adapterArr[position].notifyDataSetChanged();
    }

    /**
     * Refreshes every group whose id equals the parentid of the field childEntity, so onItemClick
     * must have set that field first.
     */
    public void initdate() {
        for (int i = 0; i < navLists.size(); i++) {
            if (childEntity.getParentid().equals(navLists.get(i).getId())) {
                dohandelOther(i);
            }

        }
    }

    /**
     * Picks the up or down arrow for a group's expanded or collapsed state.
     */
    public int returnimgRes(boolean isshow) {
        return isshow ? R.drawable.manager_up : R.drawable.manager_down;
    }

    /**
     * Replaces the user grid's list with the given one; a null or empty list is ignored, so the
     * user grid cannot be cleared through this method.
     */
    public void doViewByJson(List<NavChildEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        userAdapter.clearall();
        userAdapter.addDateAndnotifyDataSetChanged(list);
    }

    public void setICloseCallBack(ICloseCallBack _iClose) {
        this.iClose = _iClose;
    }

    public ScrollView getSview() {
        return sview;
    }

    public void setSview(ScrollView sview) {
        this.sview = sview;
    }

}
