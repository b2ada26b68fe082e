/*
 * Renders a sub-title bar for a news list: a column title, an optional order number with a divider
 * line, and a click target that routes either to a subject page or to a local column list.
 * initViews adds the inflated layout as the only child. onLayout places that child at its margins
 * and padding plus the current offset, while setScrollOffset shifts the child by the change in
 * offset, so it can slide without waiting for a layout pass. setPosition reports position changes
 * to the listener given to setDataCallback, and data arrives through setSubTitle and bindClick or
 * setMoreClickData.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;

public class SpecialSubTitleView extends RelativeLayout {
    /**
     * Each constructor sets 100 first, but initViews then replaces it with 45 dp in pixels, so
     * getBarHeight returns the converted value.
     */
    private int barHeight;
    private Context context;
    /**
     * Current vertical shift of the child in pixels; starts at 0 and is added to the child's top
     * in onLayout.
     */
    private int offset;
    /**
     * Starts at Integer.MIN_VALUE, so the first setPosition call with any other value notifies the
     * listener.
     */
    private int position;
    private OnPositionChangeListener positionListener;
    /**
     * Offset from the last setScrollOffset call; starts at Integer.MIN_VALUE, so the first call
     * with any other value moves the child.
     */
    private int lastOffset;
    private int childLeft;
    private int childRight;
    private int childTop;
    private int childBottom;
    private TextView titleView;
    private TextView moreView;
    private TextView orderView;
    private View lineView;

    public SpecialSubTitleView(Context context) {
        super(context);
        this.barHeight = 100;
        this.position = Integer.MIN_VALUE;
        this.lastOffset = Integer.MIN_VALUE;
        initViews(context);
    }

    public SpecialSubTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.barHeight = 100;
        this.position = Integer.MIN_VALUE;
        this.lastOffset = Integer.MIN_VALUE;
        initViews(context);
    }

    public SpecialSubTitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.barHeight = 100;
        this.position = Integer.MIN_VALUE;
        this.lastOffset = Integer.MIN_VALUE;
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated without a parent, so the root's layout_ attributes are not applied; addView
        // gives the child RelativeLayout default params, which are MarginLayoutParams as the cast
        // in onLayout requires.
        addView(LayoutInflater.from(context).inflate(getContentViewId(), (ViewGroup) null));
        // Example: at a display density of 3 this gives 135 pixels.
        this.barHeight = (int) DensityUtils.dpToPx(this.context, 45.0f);
        this.titleView = (TextView) findViewById(R.id.tvSubTitle);
        this.moreView = (TextView) findViewById(R.id.ftv_more);
        this.orderView = (TextView) findViewById(R.id.tv_sub_title_order);
        this.lineView = findViewById(R.id.v_line);
    }

    /**
     * Opens the subject news route with the topic as title, the share URL, the whole entity as a
     * Serializable and shareAsTopicNews set to true; the clicked view is not used.
     */
    private void onSubjectClick(NewsEntity newsEntity, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", newsEntity.getTopic());
        bundle.putString("subThemeShareUrl", newsEntity.getShareurl());
        bundle.putSerializable("entity", newsEntity);
        bundle.putBoolean("shareAsTopicNews", true);
        RouteNavigator.navigateTo(getContext(), "/news/subjectNews", bundle);
    }

    /**
     * Opens the local column list with the column name, the column type and the column id as text,
     * so an id of 12 is sent as "12".
     */
    private void onLocalSubClick(NewsEntity newsEntity, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("name", newsEntity.getColumnname());
        bundle.putString("columnid", String.valueOf(newsEntity.getColumnid()));
        bundle.putString("columntype", newsEntity.getColumntype());
        RouteNavigator.navigateTo(this.context, "/news/local_sub_list", bundle);
    }

    /**
     * Notifies only when a listener is set and the value differs from the stored one. The stored
     * position is updated either way, so a change made while no listener is set is never reported
     * later.
     */
    public void setPosition(int newPosition) {
        OnPositionChangeListener onPositionChangeListener = this.positionListener;
        if (!(onPositionChangeListener == null || this.position == newPosition)) {
            onPositionChangeListener.onPositionChanged(newPosition);
        }
        this.position = newPosition;
    }

    /**
     * Moves the child by newOffset minus the stored offset. Example: offset 0 then 30 shifts the
     * child down 30, and a following 20 shifts it up 10. A value equal to lastOffset is skipped,
     * and lastOffset then equals offset.
     */
    public void setScrollOffset(int newOffset) {
        if (this.lastOffset != newOffset) {
            int delta = newOffset - this.offset;
            this.offset = newOffset;
            ViewCompat.offsetTopAndBottom(getChildAt(0), delta);
        }
        this.lastOffset = this.offset;
    }

    public int getBarHeight() {
        return this.barHeight;
    }

    public int getContentViewId() {
        return R.layout.list_item_sub_title_layout;
    }

    /**
     * A null entity leaves any earlier click listener on rlSubTitleMain in place. Otherwise each
     * call replaces it: isSubject true opens the subject page, false opens the local column list.
     */
    public void bindClick(NewsEntity newsEntity, boolean isSubject) {
        if (newsEntity != null) {
            if (isSubject) {
                findViewById(R.id.rlSubTitleMain).setOnClickListener(view -> onSubjectClick(newsEntity, view));
                return;
            }
            findViewById(R.id.rlSubTitleMain).setOnClickListener(view -> onLocalSubClick(newsEntity, view));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the child at index 0 is placed; its layout params must be MarginLayoutParams or the
        // cast throws.
        View childAt = getChildAt(0);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // The child is shifted down by the current scroll offset
        this.childLeft = marginLayoutParams.leftMargin + paddingLeft;
        this.childRight = this.childLeft + childAt.getMeasuredWidth();
        this.childTop = marginLayoutParams.topMargin + paddingTop + this.offset;
        this.childBottom = this.childTop + childAt.getMeasuredHeight();
        childAt.layout(this.childLeft, this.childTop, this.childRight, this.childBottom);
    }

    public void setDataCallback(OnPositionChangeListener onPositionChangeListener) {
        this.positionListener = onPositionChangeListener;
    }

    /**
     * Same as bindClick with isSubject false, so the bar opens the local column list.
     */
    public void setMoreClickData(NewsEntity newsEntity) {
        bindClick(newsEntity, false);
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    /**
     * A null entity changes nothing. An empty or null content name hides both the order text and
     * the divider; otherwise both are shown and the name is formatted by setSubTitleOrder, which
     * throws if the name is not an integer. The column name becomes the title in either case.
     */
    public void setSubTitle(NewsEntity newsEntity) {
        if (newsEntity != null) {
            String contentName = newsEntity.getContentName();
            String columnname = newsEntity.getColumnname();
            if (TextUtils.isEmpty(contentName)) {
                this.orderView.setVisibility(View.GONE);
                this.lineView.setVisibility(View.GONE);
            } else {
                this.orderView.setVisibility(View.VISIBLE);
                this.lineView.setVisibility(View.VISIBLE);
                setSubTitleOrder(contentName);
            }
            this.titleView.setText(columnname);
        }
    }

    /**
     * order must parse as an integer or Integer.valueOf throws NumberFormatException. Values below
     * 10, negatives included, get the R.string.zero text put in front. Example: "7" becomes that
     * text followed by "7".
     */
    public void setSubTitleOrder(String order) {
        if (Integer.valueOf(order).intValue() < 10) {
            order = this.context.getString(R.string.zero) + order;
        }
        TextView textView = this.orderView;
        if (textView != null) {
            textView.setText(order);
        }
    }
}
