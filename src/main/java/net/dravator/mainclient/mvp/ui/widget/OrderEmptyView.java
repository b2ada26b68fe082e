/*
 * Shows an empty-state panel with a hint image and text, a find button and a horizontal row of
 * recommended entities, and forwards their clicks to one EmptyElementClickListener. initView
 * inflates the layout into this view and wires the adapter and click handlers once, at
 * construction. setRecommendList picks the hint style from hasOrderedColumn, so
 * setHasOrderedColumn must run before it for a new value to show. It then fills or hides the row
 * and makes the panel visible. hide and setRecommendList call the VisibleChangeListener only when
 * the visibility actually changes to the reported state.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.ui.main.adapter.OrderCommendAdapter;

public class OrderEmptyView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout emptyRootLayout;
    private TextView toFindView = null;
    private ImageView emptyImage = null;
    private VisibleChangeListener onVisibleChangeListener;
    private TextView emptyHint = null;
    private OrderCommendAdapter commendAdapter = null;
    private RecyclerView orderCommendRecycler;
    private EmptyElementClickListener emptyElementClick;
    /**
     * Switches setRecommendList between two hint styles: 1 hides the find button and shows the
     * generic empty image, and any other value shows the find button with the no-subscriptions
     * hint.
     */
    private int hasOrderedColumn = 0;
    private Context context;
    private RecyclerView.ItemDecoration itemDecoration;

    public OrderEmptyView(Context context) {
        this(context, null);
    }

    public OrderEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout's children are added to this view and the returned
        // view is this view itself, so lookups on mRootView and on this find the same children.
        View mRootView = LayoutInflater.from(context).inflate(R.layout.layout_order_empty_view, this, true);
        emptyRootLayout = mRootView.findViewById(R.id.ll_emptyRoot);
        toFindView = (TextView) mRootView.findViewById(R.id.tv_tofind);
        emptyImage = mRootView.findViewById(R.id.iv_empty_order);
        emptyHint = mRootView.findViewById(R.id.tv_emptyOrderHint);
        orderCommendRecycler = (RecyclerView) findViewById(R.id.rv_orderCommend);
        emptyRootLayout.setOnClickListener(this);
        toFindView.setOnClickListener(this);
        commendAdapter = new OrderCommendAdapter();
        // The adapter reports a subscribe toggle on a recommended item; it is passed on unchanged,
        // and dropped if no listener is set yet.
        commendAdapter.setOnOrderClickEvent(new OrderCommendAdapter.OnOrderClickListener() {
            @Override
            public void onOrderClick(RecommendOrderEntity entity, boolean isOrder, String subTitle, int position) {
                if (emptyElementClick != null) {
                    emptyElementClick.onOrderClick(entity, isOrder, subTitle, position);
                }
            }
        });
        commendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (emptyElementClick != null) {
                    // The entity is read back from the adapter's current data at the clicked
                    // position, so it is one of the entities that replaceData last supplied.
                    emptyElementClick.onItemClick2(view, (RecommendOrderEntity) adapter.getData().get(position), position);
                }
            }


        });
        // Recommendations scroll horizontally; the decoration adds a size_4 gap before the first
        // item, between items and after the last one.
        orderCommendRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .spaceResId(R.dimen.size_4)
                .showFirstDivider()
                .showLastDivider()
                .build();
        orderCommendRecycler.addItemDecoration(itemDecoration);
        orderCommendRecycler.setAdapter(commendAdapter);
    }

    /**
     * 隐藏
     */
    public void hide() {
        // The GONE check keeps repeated hide calls from reporting false more than once.
        if (onVisibleChangeListener != null && getVisibility() != View.GONE) {
            onVisibleChangeListener.onVisibleChanged(false);
        }
        setVisibility(GONE);
    }

    /**
     * 更新关注状态
     *
     * @param position
     * @param isSubscribe
     */
    public void updateOrderStatus(int position, boolean isSubscribe) {
        // position indexes the data set by the last setRecommendList call.
        if (commendAdapter != null) {
            commendAdapter.setOrderStatus(position, isSubscribe);
        }
    }

    /**
     * 设置推荐频道
     *
     * @param recommendOrderEntityList
     */
    public void setRecommendList(List<RecommendOrderEntity> recommendOrderEntityList) {
        // The hint views are set again on every call, so a changed hasOrderedColumn shows on the
        // next call.
        if (hasOrderedColumn == 1) {
            toFindView.setVisibility(GONE);
            emptyImage.setImageResource(R.mipmap.ic_page_empty);
            emptyHint.setText("暂无内容");
        } else {
            toFindView.setVisibility(VISIBLE);
            emptyImage.setImageResource(R.mipmap.ic_tip_empty_order);
            emptyHint.setText(getResources().getString(R.string.tips_no_data_attention_accounts));
        }
        if (recommendOrderEntityList != null && recommendOrderEntityList.size() > 0) {
            // Visibility is reported only when items exist and the panel is not already visible; a
            // null or empty list hides only the row and shows the panel without calling the
            // listener.
            if (onVisibleChangeListener != null && getVisibility() != View.VISIBLE) {
                onVisibleChangeListener.onVisibleChanged(true);
            }
            orderCommendRecycler.setVisibility(VISIBLE);
            // replaceData swaps the whole list rather than appending, so each call shows exactly
            // the given entities.
            commendAdapter.replaceData(recommendOrderEntityList);
        } else {
            orderCommendRecycler.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }

    public EmptyElementClickListener getEmptyElementClick() {
        return emptyElementClick;
    }

    public void setEmptyElementClick(EmptyElementClickListener emptyElementClick) {
        this.emptyElementClick = emptyElementClick;
    }


    public int getHasOrderedColumn() {
        return hasOrderedColumn;
    }

    public void setHasOrderedColumn(int hasOrderedColumn) {
        this.hasOrderedColumn = hasOrderedColumn;
    }

    /**
     * 可见性改变监听
     */
    public interface VisibleChangeListener {
        void onVisibleChanged(boolean isVisible);
    }

    /**
     * 缺省页面点击事件
     */
    public interface EmptyElementClickListener {
        void onRootClick();

        void onToFindClick();

        void onContainerClick();

        void onOrderClick(RecommendOrderEntity orderEntiy, boolean isOrder, String subTitle, int position);

        /**
         * 点击
         * @param view
         * @param orderEntiy
         * @param position
         */
        void onItemClick2(View view, RecommendOrderEntity orderEntiy, int position);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so each view that has this listener maps to one callback; a
        // click with no listener set is ignored.
        if (v.getId() == R.id.ll_emptyRoot) {
            if (emptyElementClick != null) {
                emptyElementClick.onRootClick();
            }
        } else if (v.getId() == R.id.tv_tofind) {
            if (emptyElementClick != null) {
                emptyElementClick.onToFindClick();
            }
        } else if (v.getId() == R.id.rl_container) {
            if (emptyElementClick != null) {
                emptyElementClick.onContainerClick();
            }
        }
    }

    public VisibleChangeListener getOnVisiableChangeListener() {
        return onVisibleChangeListener;
    }

    public void setOnVisiableChangeListener(VisibleChangeListener onVisibleChangeListener) {
        this.onVisibleChangeListener = onVisibleChangeListener;
    }

}
