/*
 * Binds PdfReadActivity's views by id and routes clicks on the open button to its onClick, then
 * clears all of it again on unbind.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class PdfReadActivity_ViewBinding implements Unbinder {
    private PdfReadActivity target;

    private View tvOpenPdfView;

    @UiThread
    public PdfReadActivity_ViewBinding(PdfReadActivity target) {
        // Searches the ids in the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfReadActivity_ViewBinding(final PdfReadActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, naming the
        // field in the message.
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tvOpenPdf, "field 'tvOpenPdf' and method 'onClick'");
        target.tvOpenPdf = Utils.castView(view, R.id.tvOpenPdf, "field 'tvOpenPdf'", TextView.class);
        tvOpenPdfView = view;
        // The debouncing listener drops a click that follows too quickly on another before
        // forwarding it to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.tvDownTips = Utils.findRequiredViewAsType(source, R.id.tvDownTips, "field 'tvDownTips'", TextView.class);
        target.llPdfPbContainer = Utils.findRequiredView(source, R.id.llPdfPbContainer, "field 'llPdfPbContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PdfReadActivity target = this.target;
        // A second unbind throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb = null;
        target.tvOpenPdf = null;
        target.tvFileName = null;
        target.tvDownTips = null;
        target.llPdfPbContainer = null;

        // Removes the listener from the kept view so that view no longer refers to the activity.
        tvOpenPdfView.setOnClickListener(null);
        tvOpenPdfView = null;
    }
}
