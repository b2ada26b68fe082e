/*
 * Shows one paged grid of category entries and forwards the detail position of a tapped entry to a
 * registered listener. setData replaces the entries and sizes the grid: 100 dp when the entries
 * exceed half a page, otherwise 45 dp.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.ui.widget.headview.service.GroupGridPagesView;

public class TradeHeadView extends FrameLayout {

    private Context context;

    /**
     * Empty until setData replaces it by reference.
     */
    private List<NavChildEntity> dataList = new ArrayList<>();

    GroupGridPagesView subGrid;

    protected TradeSubItemClickListener subItemListener;


    public TradeHeadView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public TradeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public TradeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    private void initViews(View view) {
        subGrid = view.findViewById(R.id.ggpv_sub_channel);
        // Eight per page makes setData's half-page threshold four.
        subGrid.setElementsPerPage(8);
        subGrid.setDatas(dataList);

        subGrid.setGridViewOnitemListener(item -> onGridItemClicked(item));

        // Both page callbacks are empty; reaching the first or last page does nothing here.
        subGrid.setPageScrolledlListener(new GroupGridPagesView.PageScrollListener() {
            @Override
            public void onFirstPage(View currentView) {
            }

            @Override
            public void onLastPage(View currentView) {

            }
        });
    }

    private void initLayout() {
        View container = LayoutInflater.from(context).inflate(R.layout.list_item_service_profession_grid, null);
        addView(container);
        initViews(container);
    }

    private void onGridItemClicked(Object item) {
        // A null item passes the cast and is then ignored by dispatchSubItemClick.
        dispatchSubItemClick((NavChildEntity) item);
    }

    /**
     * Nothing is sent when no listener is set, the entry is null or its detail position is -1.
     */
    private void dispatchSubItemClick(NavChildEntity entity) {
        if (null == subItemListener) {
            return;
        }

        if (null == entity) {
            return;
        }
        if (entity.getDetailPosInListView() != -1) {
            subItemListener.subItemClick(entity.getDetailPosInListView());
        }
    }

    public void setData(List<NavChildEntity> dataList) {
        this.dataList = dataList;

        subGrid.setDatas(this.dataList);

        // Four by default, otherwise half the page size. Example: eight per page gives four, so
        // five entries get 100 dp and four get 45 dp; a null list also gets 45 dp.
        int size = 4;
        if (dataList != null && subGrid.getElementsPerPage() != 0) {
            size = subGrid.getElementsPerPage() / 2;
        }
        if (dataList != null && dataList.size() > size) {
            subGrid.getLayoutParams().height = ToastUtils2.dp2px(getContext(), 100.0F);
        } else {
            subGrid.getLayoutParams().height = ToastUtils2.dp2px(getContext(), 45.0F);
        }
        subGrid.requestLayout();

    }

    public void setSubGroupItemListener(TradeSubItemClickListener listener) {
        this.subItemListener = listener;
    }

    public interface TradeSubItemClickListener {
        void subItemClick(int detailPosition);
    }
}
