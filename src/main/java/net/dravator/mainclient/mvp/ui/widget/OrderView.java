/*
 * Text toggle that flips between ascending and descending order on each click, updates its label
 * and passes the new type to an OrderTypeChangeListener. It starts hidden and appears only once
 * setCurrentOrderType is called, which also sets the label.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class OrderView extends TextView implements View.OnClickListener {

    public static int ORDER_NONE = -1;
    public static int ORDER_ASC = 1;
    public static int ORDER_DESC = 2;
    private int currentOrderType = ORDER_ASC;
    private Context context;
    private OrderTypeChangeListener orderAction;

    public OrderView(Context context) {
        this(context, null);
    }

    public OrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnClickListener(this);
        setVisibility(GONE);
    }

    /**
     * Any type other than ORDER_DESC, ORDER_NONE included, gets the ascending label.
     */
    private void updateText(int currentOrderType) {
        if (currentOrderType == ORDER_DESC) {
            setText("倒序浏览");
        } else {
            setText("顺序浏览");
        }
    }

    public int getCurrentOrderType() {
        return currentOrderType;
    }

    public OrderTypeChangeListener getOrderAction() {
        return orderAction;
    }

    @Override
    public void onClick(View v) {
        // Only ORDER_DESC goes back to ascending; ORDER_ASC and ORDER_NONE both become ORDER_DESC,
        // so a view set to none turns descending on its first click.
        if (currentOrderType == ORDER_DESC) {
            currentOrderType = ORDER_ASC;
        } else {
            currentOrderType = ORDER_DESC;
        }
        updateText(currentOrderType);
        if (orderAction != null) {
            orderAction.onOrderTypeChanged(currentOrderType);
        }
    }


    /**
     * Does not call the listener, so a change made in code is not reported as a user toggle.
     */
    public void setCurrentOrderType(int currentOrderType) {
        setVisibility(VISIBLE);
        this.currentOrderType = currentOrderType;
        updateText(currentOrderType);
    }

    public void setOrderAction(OrderTypeChangeListener orderAction) {
        this.orderAction = orderAction;
    }

    public interface OrderTypeChangeListener {
        void onOrderTypeChanged(int orderType);
    }
}
