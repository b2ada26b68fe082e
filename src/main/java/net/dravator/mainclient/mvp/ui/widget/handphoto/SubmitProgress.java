/*
 * Progress overlay that inflates its own layout and shows a fixed message. The one- and
 * two-argument constructors chain to the three-argument one, so initView runs exactly once per
 * instance.
 */
package net.dravator.mainclient.mvp.ui.widget.handphoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;

/**
 * @ClassName: SubmitProgress
 */
public class SubmitProgress extends RelativeLayout {

    Context mContext;

    public SubmitProgress(Context context) {
        this(context, null);
    }

    public SubmitProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Passing true attaches the inflated layout directly as a child of this RelativeLayout, so
        // the message view is looked up in it.
        View view = mInflater.inflate(R.layout.view_handphoto_submit_progress, this, true);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText("翻译中");
    }
}
