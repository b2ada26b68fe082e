/*
 * Placeholder frame shown when a list or page has nothing to display, with an image, a message and
 * a tap-to-load text. It inflates its content once, starts hidden, and passes a tap anywhere on
 * the content to the registered IClickLoadListener.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mainclient.R;

public class UINotDataView extends FrameLayout {

    private IClickLoadListener clickLoadListener;

    private View contentView;
    private ImageView ivshownodataview;
    private TextView tvNodataTxt;
    private TextView tvClickLoad;

    public UINotDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.not_data_layout, null);
        contentView = view;
        ivshownodataview = (ImageView) view.findViewById(R.id.ivshownodataview);
        tvNodataTxt = (TextView) view.findViewById(R.id.tvNodataTxt);
        tvClickLoad = (TextView) view.findViewById(R.id.tvClickLoad);
        // The listener is read at click time, so setClickLoadListener must have been called before
        // the user can tap the visible view.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clickLoadListener.load();
            }
        });
        addView(view);
        // Starts hidden; show and gone switch the visibility of this frame, while the inflated
        // child stays visible inside it.
        gone();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void gone() {
        setVisibility(GONE);
    }

    public void setNodataTxt(String text) {
        tvNodataTxt.setText(text);
    }

    /** The no-data message, as setNodataTxt. */
    public void setShowText(String text) {
        tvNodataTxt.setText(text);
    }

    public void setNoDataImg(int resId) {
        ivshownodataview.setImageResource(resId);
    }

    public void setBgColor(int color) {
        // Colors the inflated content view rather than this frame's own background.
        contentView.setBackgroundColor(color);
    }

    public ImageView getIvshownodataview() {
        return ivshownodataview;
    }

    /**
     * Exposed so callers can change the tap-to-load text or hide it.
     */
    public TextView getTvClickLoad() {
        return tvClickLoad;
    }

    public void setClickLoadListener(IClickLoadListener clickLoadListener) {
        this.clickLoadListener = clickLoadListener;
    }

    public interface IClickLoadListener {
        public void load();
    }
}
