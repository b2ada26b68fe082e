/*
 * Turns BaseBottomDialog2 into a panel that slides in from the bottom in portrait and from the end
 * edge in landscape, chosen by the inherited landscape flag. onCreate picks the matching theme,
 * applyWindowAttributes sizes and anchors the window, and createContentBackground draws the panel
 * with rounded top corners. Subclasses can swap the two themes by overriding getRightStyle and
 * getBottomStyle.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import net.dravator.mainclient.R;

public abstract class BaseBottomDialog extends BaseBottomDialog2 {
    /**
     * 创建顶部圆角
     */
    @Override
    protected GradientDrawable createContentBackground() {
        GradientDrawable gd = new GradientDrawable();
        // GradientDrawable reads eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left, so the first four round the top corners by 10dp and the
        // last four keep the bottom square.
        float[] outRadii = new float[8];
        outRadii[0] = outRadii[1] = outRadii[2] = outRadii[3] = dpToPx(10f);

        outRadii[4] = outRadii[5] = outRadii[6] = outRadii[7] = 0f;
        gd.setCornerRadii(outRadii);
        gd.setColor(ContextCompat.getColor(context,getBackgroundColorRes()));
        return gd;
    }

    /**
     * 自定义窗口属性：横屏时从右侧弹出，否则从底部弹出
     */
    @Override
    protected void applyWindowAttributes(@NonNull Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();
        // Landscape gives a full-height panel as wide as its content, pinned to the end edge;
        // portrait gives a full-width panel as tall as its content, pinned to the bottom.
        if (landscape){
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.END;
        }else{
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 高度自适应
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
        }
        // The edited params take effect only once they are set back on the window.
        window.setAttributes(lp);
    }

    protected @StyleRes int getRightStyle(){
        return R.style.Theme_Dialog_BaseBottom_Right;
    }

    protected @StyleRes int getBottomStyle(){
        return R.style.Theme_Dialog_BaseBottom;
    }

    /**
     * 绑定样式
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the fragment builds its dialog, which happens after onCreate,
        // so the theme chosen here is the one used.
        setStyle(DialogFragment.STYLE_NO_TITLE, landscape ? getRightStyle() : getBottomStyle());
    }
}
