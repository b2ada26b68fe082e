/*
 * Inflates a fixed layout into this container and forces it to 32 dp tall; it takes no data and
 * sets no listeners.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;

public class RecommandReviewLeastView extends RelativeLayout {

    private Context context;

    public RecommandReviewLeastView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecommandReviewLeastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RecommandReviewLeastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // A view inflated with a null root has no layout parameters until addView assigns them, so
        // the height can only be set after addView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_recommand_review_least, null);
        addView(view);
        // dp is converted to pixels for the screen density, for example 32 dp becomes 64 px at
        // density 2.
        view.getLayoutParams().height = (int)DensityUtils.dpToPx(context,32f);
        view.requestLayout();
    }
}
