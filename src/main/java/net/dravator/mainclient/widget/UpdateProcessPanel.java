/*
 * A panel showing update progress as a bar plus a caption the caller supplies. It inflates its
 * layout into itself, and its minimize button hides the whole panel by setting it GONE; nothing
 * here shows it again.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressBar;

import net.dravator.mainclient.R;

public class UpdateProcessPanel extends RelativeLayout {

    private Context context;

    private MagicProgressBar progressBar;
    private TextView percentageTxt;
    private TextView minimizeBtn;

    public UpdateProcessPanel(Context context) {
        super(context);
        init(context);
    }

    public UpdateProcessPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_update_processpannel, this);

        progressBar = (MagicProgressBar) findViewById(R.id.the_bar);
        percentageTxt = (TextView) findViewById(R.id.percentageTxt);
        minimizeBtn = (TextView) findViewById(R.id.process_minimize_btn);
        minimizeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateProcessPanel.this.setVisibility(GONE);
            }
        });
    }


    /**
     * Moves the bar smoothly to percentage and shows txt exactly as given, so the caller formats
     * the caption and keeps it consistent with the bar.
     */
    public void updatePercentage(float percentage, String txt) {
        progressBar.setSmoothPercent(percentage);
        percentageTxt.setText(txt);
    }
}
