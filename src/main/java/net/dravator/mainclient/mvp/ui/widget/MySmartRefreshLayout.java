/*
 * Extends the refresh layout so that, in mix mode, closing the header first shows a tip for a
 * second before it collapses. setMix pushes the mode into the header and footer, and setTips
 * stores the text the header shows. animateSpinnerWithTip reads both when it is asked to close.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dravator.xinhuasdk.utils.ToastUtils2;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    private boolean mix = false;
    /**
     * Tip text handed to the header; the value "-1" suppresses the tip.
     */
    private String tips = "0";

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * A target of 0 means closing. With mix on and a tip other than "-1", the spinner opens to 35
     * dp with the tip shown instead. A runnable posted for 1000 ms later then closes it over 100
     * ms and hides the tip. The header must be a ListRefreshHeader or the cast throws.
     */
    public ValueAnimator animateSpinnerWithTip(int spinnerTarget,int duration,Interpolator interpolator, int delayed) {
        if(spinnerTarget==0 && mix && !tips.equals("-1")){

            spinnerTarget= ToastUtils2.dp2px(getContext(), 35.0F);
            ListRefreshHeader listRefreshHeader = (ListRefreshHeader) getRefreshHeader();
            listRefreshHeader.showNewCount(tips);
            mViceState = RefreshState.None;
            Runnable closeHeaderRunnable = new Runnable() {
                @Override
                public void run() {
                    MySmartRefreshLayout.super.animSpinner(0, 100, interpolator, delayed);
                    ListRefreshHeader listRefreshHeader = (ListRefreshHeader) getRefreshHeader();
                    listRefreshHeader.hideTipDelayed();
                }
            };
            postDelayed(closeHeaderRunnable, 1000);
        }

        return super.animSpinner(spinnerTarget,duration,interpolator,delayed);
    }


    public boolean isLoadMoreEnabled() {
        return mEnableLoadMore;
    }

    public boolean getIsMax() {
        return mix;
    }

    /**
     * The header must be a ListRefreshHeader and the footer an XHClassicsWithMixFooter, otherwise
     * these casts throw.
     */
    public void setMix(boolean max) {
        this.mix = max;
        ListRefreshHeader listRefreshHeader = (ListRefreshHeader) getRefreshHeader();
        XHClassicsWithMixFooter xhClassicsWithMixFooter = (XHClassicsWithMixFooter) getRefreshFooter();
        listRefreshHeader.setMix(max);
        xhClassicsWithMixFooter.setMix(max);
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
