/*
 * A ViewPager that sets up its own adapter when constructed and always shows five pages, each
 * inflated from the same topic item layout. The adapter caches each page view by position the
 * first time that page is needed and hands the cached view back on later requests, so a page keeps
 * the same view after being destroyed and recreated.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;

public class TopicLauncherViewPager extends ViewPager {
    private TopicPagerAdapter adapter;
    private Context context;

    private class TopicPagerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<>();

        private void prepareItem(int position, View view) {
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // Removes the view from the container but keeps it in the cache for the next
            // instantiateItem at this position.
            viewGroup.removeView(this.views.get(position));
        }

        @Override
        public int getCount() {
            // The page count is fixed at 5.
            return 5;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            View view;
            // Reuse a page view once it has been inflated
            if (position < this.views.size() && this.views.get(position) != null) {
                view = this.views.get(position);
            } else {
                view = LayoutInflater.from(TopicLauncherViewPager.this.context).inflate(R.layout.list_item_topic_item_layout, null);
                // Pads the cache with nulls so set(position) stays in range; the first request for
                // position 3 on an empty cache adds four nulls, then fills index 3.
                while (this.views.size() <= position) {
                    this.views.add(null);
                }
                this.views.set(position, view);
            }
            prepareItem(position, view);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void refresh() {
        }
    }

    public TopicLauncherViewPager(Context context) {
        super(context);
        this.context = context;
        initAdapter();
    }

    private void initAdapter() {
        this.adapter = new TopicPagerAdapter();
        setAdapter(this.adapter);
    }

    public TopicLauncherViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initAdapter();
    }
}
