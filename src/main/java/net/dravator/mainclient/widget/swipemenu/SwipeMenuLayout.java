package net.dravator.mainclient.widget.swipemenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A list row with its swipe menu: the row's own view on top, the menu buttons behind it at the
 * right. open() slides the row to the left to show the buttons, close() slides it back.
 */
public class SwipeMenuLayout extends FrameLayout {

    private final View contentView;
    private final LinearLayout menuView;
    private int position;

    public SwipeMenuLayout(View contentView, SwipeMenu menu, final SwipeMenuListView listView) {
        super(contentView.getContext());
        this.contentView = contentView;
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(getContext());
            button.setBackground(item.getBackground());
            button.setImageDrawable(item.getIcon());
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            final SwipeMenu swipeMenu = menu;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(position, swipeMenu, index);
                    close();
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    void setPosition(int position) {
        this.position = position;
        close();
    }

    int getMenuWidth() {
        return menuView.getWidth();
    }

    boolean isOpen() {
        return contentView.getTranslationX() != 0;
    }

    void open() {
        contentView.setTranslationX(-getMenuWidth());
    }

    void close() {
        contentView.setTranslationX(0);
    }

    /** Moves the row with the finger (dx &lt; 0 to the left), within the menu's width. */
    void swipe(float dx) {
        contentView.setTranslationX(Math.max(-getMenuWidth(), Math.min(0, dx)));
    }
}
