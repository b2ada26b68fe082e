/*
 * Inflates a like-count layout, made of an icon and a number, and keeps the last parsed count.
 * Callers push the count as a string through setLoveCount. It parses the string, stores the value
 * for getLoveCount and decides whether and how the number label is shown. setDingImage swaps the
 * icon on its own.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.R;

public class AddLoveCustomeView extends FrameLayout {

    Context mContext;

    ImageView loveIcon;
    TextView loveNumText;
    /**
     * Last count that parsed; it starts at 0 and keeps its old value when a later string fails to
     * parse.
     */
    long loveCount = 0;

    public AddLoveCustomeView(Context context) {
        this(context, null);
    }

    public AddLoveCustomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddLoveCustomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated without a parent, then attached below with params that fill this frame in both
        // directions.
        View customeview = LayoutInflater.from(context).inflate(R.layout.view_addlove, null, false);

        loveIcon = (ImageView) customeview.findViewById(R.id.add_love);
        loveNumText = (TextView) customeview.findViewById(R.id.tv_love_num);

        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(customeview, rparams);
    }

    public long getLoveCount() {
        return loveCount;
    }

    public void setDingImage(int drawableRes) {
        if (loveIcon != null)
            loveIcon.setImageResource(drawableRes);
    }

    /**
     * An empty or null string hides the label. Values of 1000 or more go through
     * NumberFormatter.formatCount, and 1 to 999 show the original string, so "007" is stored as 7
     * but displayed as "007". Integer.parseInt does not trim, so " 5" counts as a parse failure.
     */
    public void setLoveCount(String count) {
        if (TextUtils.isEmpty(count)) {
            loveNumText.setVisibility(INVISIBLE);
        } else {
            try {
                // Stored before the label's null check, so getLoveCount has the new value even if
                // the label is missing.
                loveCount = Integer.parseInt(count);
                if (loveNumText != null) {
                    if (loveCount >= 1000) {
                        loveNumText.setVisibility(VISIBLE);
                        loveNumText.setText(NumberFormatter.formatCount("" + loveCount));
                    } else if (loveCount <= 0) {//点赞数为零不显示
                        loveNumText.setVisibility(INVISIBLE);
                    } else {
                        loveNumText.setVisibility(VISIBLE);
                        loveNumText.setText(count + "");
                    }
                }
            } catch (NumberFormatException ex) {
                loveNumText.setVisibility(INVISIBLE);
            }
        }
    }
}
