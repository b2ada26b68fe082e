/*
 * Two-label tab bar that switches between a photo tab and a record tab by sliding both labels
 * sideways and swapping their colours. A tap on either label calls selectTab, then reports the
 * chosen index to the optional MoveCallback. Code that calls selectTab directly gets no callback.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import net.dravator.mainclient.R;

public class BaiDuArSlideTab extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and used for inflation in initView.
     */
    private final Context context;

    TextView takePhotoTab;
    TextView recordTab;

    private MoveCallback moveCallBack;

    public BaiDuArSlideTab(Context context) {
        this(context, null);
    }

    public BaiDuArSlideTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiDuArSlideTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initExtra();
    }

    private void initView(Context context) {
        // Attaching to this returns this layout itself, so the lookups search its inflated
        // children.
        View customeview = LayoutInflater.from(this.context).inflate(R.layout.view_ar_slide_tab, this, true);
        takePhotoTab = customeview.findViewById(R.id.tv_take_photo);
        recordTab = customeview.findViewById(R.id.tv_record);
        takePhotoTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);
    }

    private void initExtra() {
    }

    /**
     * At 0, both labels shift left by their own measured width plus SmartUtil.dp2px(25). At 1, both return
     * to 0. Any other value does nothing. Before the first measure, the width part is 0. Calling
     * this directly does not notify moveCallBack.
     */
    public void selectTab(int position) {
        // The translations run over 500 ms and start without an explicit start() call.
        if (position == 0) {
            takePhotoTab.animate()
                    .translationX(-(takePhotoTab.getMeasuredWidth()+SmartUtil.dp2px(25)))
                    .setDuration(500);
            recordTab.animate()
                    .translationX(-(recordTab.getMeasuredWidth()+SmartUtil.dp2px(25)))
                    .setDuration(500);
            // The selected label is drawn fully white and the other in white at alpha 0xA6, about
            // 65% opaque.
            recordTab.setTextColor(Color.parseColor("#A6FFFFFF"));
            takePhotoTab.setTextColor(Color.parseColor("#FFFFFF"));

        } else if (position == 1) {
            takePhotoTab.animate()
                    .translationX(0)
                    .setDuration(500);
            recordTab.animate()
                    .translationX(0)
                    .setDuration(500);
            takePhotoTab.setTextColor(Color.parseColor("#A6FFFFFF"));
            recordTab.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * @描述：移动回调
     */
    public interface MoveCallback {

        /**
         * Receives 0 for the photo tab and 1 for the record tab, the same indices selectTab takes.
         */
        void moveCall(int move);
    }


    public MoveCallback getMoveCallBack() {
        return moveCallBack;
    }

    @Override
    public void onClick(View v) {
        // The labels start moving before the callback runs. Tapping the label that is already
        // selected repeats both the animation and the callback.
        switch (v.getId()) {
            case R.id.tv_record:
                selectTab(1);
                if (moveCallBack != null) {
                    moveCallBack.moveCall(1);
                }
                break;
            case R.id.tv_take_photo:
                selectTab(0);
                if (moveCallBack != null) {
                    moveCallBack.moveCall(0);
                }
                break;
        }
    }

    /**
     * @描述：设置移动回调
     */
    public void setMoveCallBack(MoveCallback callBack) {
        moveCallBack = callBack;
    }

}
