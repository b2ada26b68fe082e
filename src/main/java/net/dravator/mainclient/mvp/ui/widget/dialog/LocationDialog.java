/*
 * Shows a screen-sized prompt with an open button and a close icon, and reports the choice through
 * LocationDialogListener. The constructor inflates the layout and sizes the window to 90% of the
 * screen, and a touch outside does not dismiss it. Each button calls the listener and dismisses
 * only when a listener is set. setListener returns the dialog so it can be chained.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import net.dravator.mainclient.R;

public class LocationDialog extends Dialog {

    private Context context;
    private CardView openCard;
    private ImageView closeIcon;
    private LocationDialogListener listener;

    public LocationDialog(Context context) {
        this(context, R.style.dialogPrivateProtocol);
    }

    public LocationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.layout_location_dialog);
        setCanceledOnTouchOutside(false);

        openCard = window.findViewById(R.id.cv_open);
        closeIcon = window.findViewById(R.id.iv_close);

        setDialogSize();
        openCard.setOnClickListener(this::onOpenClick);
        closeIcon.setOnClickListener(this::onCloseClick);

    }

    /**
     * With no listener the click does nothing and the dialog stays open; onCloseClick behaves the
     * same way.
     */
    private void onOpenClick(View view) {
        if (listener != null){
            listener.onOpen();
            dismiss();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null){
            listener.onClose();
            dismiss();
        }
    }

    private void setDialogSize() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window is 90% of each screen dimension, truncated to whole pixels, e.g. 1080×2340
        // gives 972×2106.
        getWindow().setLayout((int) (dm.widthPixels * 0.9),
                (int) (dm.heightPixels * 0.9));
    }

    public LocationDialog setListener(LocationDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface LocationDialogListener{
        void onOpen();
        void onClose();
    }
}
