/*
 * FrameLayout base for list header views, with hook methods for refreshing, clearing and receiving
 * news data. Each constructor only passes its arguments to FrameLayout. Each hook here has an
 * empty body, so calling it on an instance that does not override it changes nothing.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class BaseHeaderView extends FrameLayout {
    public BaseHeaderView(@NonNull Context context) {
        super(context);
    }

    public BaseHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void refresh() {

    }

    public void clear() {

    }

    /**
     * hasTop is passed along with the list but is not used by this default.
     */
    public void setNewsList(ArrayList<NewsEntity> newList, boolean hasTop) {
    }

    public void setNewsMap(Map<String, NewsEntity> hotMap) {
    }
}
