/*
 * Shows a modal privacy agreement dialog. It inflates its own layout, applies a medium typeface,
 * caps the height of the text area and makes two fixed ranges of the agreement text tappable. Taps
 * on those ranges and on the agree/disagree buttons go to a PrivateProtocolListener, which decides
 * what to open or do. The dialog closes itself only after an agree or disagree callback.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.ui.widget.text.ColorClickableSpan;

/**
 * 隐私协议弹窗
 */
public class PrivateProtocolDialog extends Dialog {
    /**
     * These are public mutable statics shared by all instances. The value each tappable range
     * passes to onClickUrl is read from here at tap time.
     */
    public static int privacyUrlIndex = 0;

    public static int secondPrivacyUrlIndex = 1;

    private PrivateProtocolListener listener;

    private TextView titleView, contentView;

    private TextView agreeButton, disagreeButton;

    private Context context;

    public PrivateProtocolDialog(Context context) {
        this(context, R.style.dialogPrivateProtocol);
    }

    /**
     * The context is kept for the height calculation, which casts it to Activity, so it must be an
     * Activity.
     */
    public PrivateProtocolDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        initViews();
    }

    private void initViews() {
        Window win = this.getWindow();
        win.setContentView(R.layout.framelayout_private_protocol);
        // Touches outside the dialog do not dismiss it, so the user has to choose a button.
        this.setCanceledOnTouchOutside(false);

        titleView = win.findViewById(R.id.tv_title);
        contentView = win.findViewById(R.id.tvContent);
        agreeButton = win.findViewById(R.id.btnAgree);
        disagreeButton = win.findViewById(R.id.btnUnAgree);

        titleView.setTypeface(FontManager.getInstance().getMediumTypeface(getContext()));
        contentView.setTypeface(FontManager.getInstance().getMediumTypeface(getContext()));
        agreeButton.setTypeface(FontManager.getInstance().getMediumTypeface(getContext()));
        disagreeButton.setTypeface(FontManager.getInstance().getMediumTypeface(getContext()));

        adjustContentHeight();
        agreeButton.setOnClickListener(view -> onAgreeClick(view));
        disagreeButton.setOnClickListener(view -> onDisagreeClick(view));
        SpannableString spannableString = new SpannableString(context.getString(R.string.private_protocol_text));

        ColorClickableSpan privacySpannable = new ColorClickableSpan(context, ContextCompat.getColor(context, R.color.main_title_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickUrl(privacyUrlIndex);
                }
            }
        });

        ColorClickableSpan privacySpannable2 = new ColorClickableSpan(context, ContextCompat.getColor(context, R.color.main_title_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickUrl(secondPrivacyUrlIndex);
                }
            }
        });

        // The offsets are fixed character positions, so they only match the current string
        // resource text. setSpan throws if that text is shorter than 69 characters.
        spannableString.setSpan(privacySpannable, 44, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpannable2, 57, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This call runs after adjustContentHeight and replaces its ScrollingMovementMethod.
        // LinkMovementMethod extends that class, so the text still scrolls and the spans also
        // receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableString);
    }

    private void onAgreeClick(View view) {
        // With no listener set, the button does nothing and the dialog stays open.
        if (listener != null) {
            listener.onAgree();
            dismiss();
        }
    }

    private void onDisagreeClick(View view) {
        if (listener != null) {
            listener.onUnAgree();
            dismiss();
        }
    }

    private void adjustContentHeight() {

        // This runs after the views are looked up, so contentView is null only if the layout has
        // no tvContent.
        if (contentView == null) {
            dismiss();
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The text is capped at 48 percent of the screen height, so 2000 pixels gives 960 and
        // longer text scrolls inside the dialog.
        contentView.setMaxHeight((int) ((dm.heightPixels) * 0.48));
        contentView.setMovementMethod(new ScrollingMovementMethod());

    }


    /**
     * 设置listener
     *
     * @param listener
     */
    public void setListener(PrivateProtocolListener listener) {
        this.listener = listener;
    }

    public interface PrivateProtocolListener {
        void onAgree();

        void onUnAgree();

        void onClickUrl(int index);
    }
}
