/*
 * Web view that replaces the text-selection action menu. Both startActionMode overloads wrap the
 * caller's callback, so the menu is emptied, given a custom view and filled with one item per
 * entry in mCustomMenuList. Of the caller's callback, only onDestroyActionMode is ever called.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import java.util.List;

import net.dravator.mainclient.R;

public class CustomWebView extends X5AdvancedWebView {

    private List<String> mCustomMenuList;
    private ActionMode mActionMode;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {

    }

    /**
     * The caller's callback never sees create, prepare or item-click events.
     */
    private ActionMode.Callback buildCustomCallback(final ActionMode.Callback callback) {
        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Clearing first removes any items already in the menu, so only the custom entries
                // remain; a null mCustomMenuList leaves the menu empty.
                menu.clear();
                mode.setCustomView(
                        LayoutInflater.from(getContext()).inflate(R.layout.custom_menu_layout, null)
                );
                if (mCustomMenuList != null) {
                    for (String title : mCustomMenuList) {
                        // Every item gets group 0, id 0, order 0 and the same icon, so items
                        // differ only by title.
                        menu.add(0, 0, 0, title).setIcon(R.mipmap.remove_zhengji);//这里text也可以用icon来替换
                    }
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Returning false leaves the click unhandled here.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                mActionMode = null;
                callback.onDestroyActionMode(mode);
            }
        };
    }


    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(buildCustomCallback(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // The typed overload of View.startActionMode exists from API 23. Below that the type is
        // dropped and the untyped overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.startActionMode(buildCustomCallback(callback), type);
        } else {
            return super.startActionMode(buildCustomCallback(callback));
        }
    }

}
