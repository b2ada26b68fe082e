package net.dravator.mainclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import net.dravator.mainclient.R;

/**
 * Placeholder for empty content. It starts hidden and calls the listener's load() when the
 * placeholder is tapped.
 */
public class UINotDataView extends FrameLayout {

    private IClickLoadListener clickLoadListener;

    public UINotDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.not_data_layout, null);
        // setClickLoadListener must be called before the view is shown. A tap calls the listener
        // directly.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clickLoadListener.load();
            }
        });
        addView(view);
        gone();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void gone() {
        setVisibility(GONE);
    }

    public void setClickLoadListener(IClickLoadListener clickLoadListener) {
        this.clickLoadListener = clickLoadListener;
    }

    public interface IClickLoadListener {
        public void load();
    }
}
