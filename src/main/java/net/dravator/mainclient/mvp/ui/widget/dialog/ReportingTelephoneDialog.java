/*
 * Shows a title, scrollable content text and a phone number text, with a close icon. The fluent
 * setters fall back to string resources for null or empty text, store the value, and update the
 * view. The number text gets a span that colours it and removes the underline when its text is
 * Spannable. The close icon and the number both dismiss the dialog. The context must be an
 * Activity, because initView casts it to read display metrics.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;

public class ReportingTelephoneDialog extends Dialog {

    protected Context context;

    protected RelativeLayout rootLayout;
    protected TextView titleView;
    protected TextView contentView;
    protected TextView telView;
    protected ImageView cancelView;

    private String content,tel;

    public ReportingTelephoneDialog(Context context) {
        this(context,R.style.dialogNickName);
    }

    /**
     * initView runs during construction, so the views exist before any setter is called.
     */
    public ReportingTelephoneDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    protected void initView(){
        Window win = getWindow();
        win.setContentView(R.layout.dig_reporting_telephone);
        rootLayout = win.findViewById(R.id.ll_root);
        titleView = win.findViewById(R.id.tvTitle);
        contentView = win.findViewById(R.id.tvContent);
        telView = win.findViewById(R.id.tvTel);
        cancelView = win.findViewById(R.id.iv_cancel);

        FontManager.getInstance().applyMediumBoldTypeface(titleView, contentView, telView);

        if(content != null && content.length() > 0){
            contentView.setText(content);
        }
        if(tel != null && tel.length() > 0){
            contentView.setText(tel);
        }

        applyUnderline();

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Content is capped at 55% of screen height and scrolls through ScrollingMovementMethod.
        // The card is 82% of screen width.
        contentView.setMaxHeight((int) (metrics.heightPixels*0.55));
        rootLayout.getLayoutParams().width = (int) (metrics.widthPixels*0.82);
        contentView.setMovementMethod(new ScrollingMovementMethod());

        cancelView.setOnClickListener(v -> onCancelClick(v));

        telView.setOnClickListener(v -> onTelClick(v));
    }

    public ReportingTelephoneDialog setDismissable(boolean cancel){
        super.setCanceledOnTouchOutside(cancel);
        super.setCancelable(cancel);
        return this;
    }

    /**
     * Literal backslash-n sequences in given text become real line breaks, e.g. "a\\nb" shows on
     * two lines. The resource fallback is used as it is.
     */
    public ReportingTelephoneDialog setContentText(String text){
        if(text == null || text.length() == 0){
            text = context.getString(R.string.reporting_desc);
        }else{
            text = text.replace("\\n","\n");
        }
        content = text;
        if(contentView != null){
            contentView.setText(text);
        }
        return this;
    }

    /**
     * The span is applied again after setText, because the new text object does not carry the old
     * span.
     */
    public ReportingTelephoneDialog setTelText(String text){
        if(text == null || text.length() == 0){
            text = context.getString(R.string.reporting_tel);
        }
        tel = text;
        if(telView != null){
            telView.setText(text);
            applyUnderline();
        }
        return this;
    }

    /**
     * Despite extending UnderlineSpan, this span draws no underline and only sets a fixed text
     * colour.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#003CA0"));//设置文字颜色
            ds.setUnderlineText(false);//不显示下划线
        }
    }

    private void applyUnderline(){
        NoUnderlineSpan span = new NoUnderlineSpan();
        // Has an effect only when the TextView holds Spannable text. Otherwise nothing is applied.
        if(telView.getText() instanceof Spannable){
            Spannable text = (Spannable)telView.getText();
            // Covers the whole number text.
            text.setSpan(span,0,text.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private void onCancelClick(View view){
        dismiss();
    }

    /**
     * Tapping the number only closes the dialog.
     */
    private void onTelClick(View view){
        dismiss();
    }

    /**
     * Returns an empty string when the view is missing; otherwise returns whatever the TextView
     * currently holds.
     */
    public CharSequence getTelText() {
        if(telView == null){
            return "";
        }
        return telView.getText();
    }
}
