/*
 * Span that draws its text in one fixed color with no underline, and on click clears the
 * TextView's tap highlight before passing the click to an optional listener.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ColorClickableSpan extends ClickableSpan {
    private Context context;
    private int color;
    private View.OnClickListener listener;

    public ColorClickableSpan(Context pContext, int pColor, View.OnClickListener pListener) {
        this.context = pContext;
        this.color = pColor;
        this.listener = pListener;
    }

    @Override
    public void onClick(@NonNull View pView) {
        // The span must sit in a TextView, because a click from any other kind of view fails this
        // cast.
        TextView tempView = (TextView) pView;
        // A transparent highlight hides the tint the TextView would otherwise paint over the
        // tapped span.
        tempView.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        if (listener != null) {
            listener.onClick(pView);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The parent sets the link color and underline first, so the two lines after it must
        // follow it to override both.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
