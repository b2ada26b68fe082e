/*
 * A text view that shows a toast when the user picks cut or copy from its text context menu, then
 * hands the item on to the platform's normal handling.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;

public class CopyTextView extends AppCompatTextView {
    /**
     * {@inheritDoc}
     *
     * @param context 上下文
     */
    public CopyTextView(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CopyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     *
     * @param context  上下文
     * @param attrs    {@link AttributeSet}
     * @param defStyle 风格
     */
    public CopyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setTransparentBackground() {
        setBackgroundColor(getResources().getColor(R.color.all_transparent));
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The toast is shown before super runs the action, so it appears whatever the outcome;
        // menu ids other than cut and copy pass straight through.
        if (id == android.R.id.cut) {
            HToast.show("已成功剪切到黏贴面板");
        } else if (id == android.R.id.copy) {
            HToast.show(R.string.copy_link_success);
        }
        // Returning super's result keeps the platform's handled flag for the menu item.
        return super.onTextContextMenuItem(id);
    }
}
