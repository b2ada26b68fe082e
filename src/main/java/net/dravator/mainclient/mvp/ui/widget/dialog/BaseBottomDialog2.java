/*
 * Builds rounded-corner dialog fragments: a subclass supplies a background color and a content
 * layout, and onCreateView inflates that layout through a ViewStub inside a shared frame whose
 * background is an inset, rounded drawable. Arguments are read through initBundle before
 * initWidget sets up widgets, and onDialogReady and the show listener are wired only if a dialog
 * exists at that moment. The root view is built once and reused, and on later view creations it is
 * detached from its old parent. onStart then gives the window a transparent background, the dim
 * amount, wrap-content height and dialogWidth.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.dravator.mainclient.R;

public abstract class BaseBottomDialog2 extends AppCompatDialogFragment {
    protected Context context;
    protected boolean landscape;
    protected View rootView;
    /**
     * Computed at construction from system display metrics, so no attached context is needed; at
     * density 2.0, dpToPx(250) gives 500.5 and the cast leaves 500 pixels. Subclasses may change
     * it before onStart reads it.
     */
    protected int dialogWidth = (int) dpToPx(250);
    /**
     * Set by the stub's inflate listener so the content stub is inflated at most once.
     */
    private boolean contentInflated;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * Keeps the context for later color lookups; landscape is true only when the host activity
     * requested exactly SCREEN_ORIENTATION_LANDSCAPE, since the check is an equality test.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        landscape = context instanceof Activity
                && ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private void onContentInflated(ViewStub stub, View view) {
        contentInflated = true;
    }

    @ColorRes
    protected abstract int getBackgroundColorRes();

    /**
     * The eight radii are x/y pairs for the four corners, each 10dp; the color lookup uses the
     * context stored in onAttach, so this must run after attach.
     */
    protected GradientDrawable createContentBackground() {
        GradientDrawable gd = new GradientDrawable();
        float radius = dpToPx(10);
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gd.setColor(ContextCompat.getColor(context, getBackgroundColorRes()));
        return gd;
    }

    /**
     * The four inset getters default to 0 pixels; overriding them leaves that many pixels at each
     * edge of the root view uncovered by the rounded background.
     */
    protected int getInsetLeft() {

        return 0;
    }

    protected int getInsetTop() {

        return 0;
    }

    protected int getInsetRight() {

        return 0;
    }

    protected int getInsetBottom() {
        return 0;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected void initBundle(@Nullable Bundle bundle) {
    }

    protected void onDialogReady(@NonNull Dialog dialog) {
    }

    /**
     * Only the first call builds the view; getArguments is read before initWidget so widgets can
     * use it, and setShowListener must be called before this point for the listener to reach the
     * dialog.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_dialog_base_bottom, container);

            InsetDrawable gd = new InsetDrawable(createContentBackground(), getInsetLeft(), getInsetTop(),
                    getInsetRight(), getInsetBottom());
            rootView.setBackground(gd);

            // 延迟加载内容
            ViewStub stub = rootView.findViewById(R.id.dialog_stub);
            // The listener is registered before inflate so the flag is set by this inflation.
            stub.setOnInflateListener(this::onContentInflated);
            stub.setLayoutResource(getContentLayoutId());
            if (!contentInflated) {
                stub.inflate();
            }

            initBundle(getArguments());
            initWidget(savedInstanceState);
            Dialog dialog = getDialog();
            if (null != dialog) {
                onDialogReady(dialog);
                dialog.setOnShowListener(showListener);
            }
        } else {
            // A cached view still attached to an earlier parent must be detached before it is
            // returned, because a view can have only one parent.
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public boolean isDialogShowing() {

        return null != getDialog() && getDialog().isShowing();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (null != dismissListener) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                applyWindowAttributes(window);
            }
        }
    }

    /**
     * A transparent window background lets the rounded content drawable show its corners; dim
     * comes from getDimAmount and width from dialogWidth.
     */
    protected void applyWindowAttributes(@NonNull Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.dimAmount = getDimAmount();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = dialogWidth;
        window.setAttributes(attrs);
    }

    /**
     * Adding 0.5 makes a later int cast round to nearest; uses system display metrics rather than
     * the activity's.
     */
    protected float dpToPx(float dp) {
        return (dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f;
    }

    @FloatRange(from = 0.0, to = 1.0)
    protected float getDimAmount() {
        return 0.4f;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    /**
     * Tags the fragment with the subclass's simple class name.
     */
    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    protected final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    /**
     * A null fragment is ignored; commitAllowingStateLoss lets the add run even after state has
     * been saved, in which case it is not kept in the saved state.
     */
    public void addChildFragment(int containerId, Fragment fragment, String tag) {
        if (null == fragment) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
    }
}
