/*
 * Pages NewsEntity items in a ViewPager banner. addList stores a padded copy of the data with the
 * last item in front and the first item at the end, so [A,B,C] becomes [C,A,B,C,A]. Each page
 * inflates a layout, loads the first image of the entity, and wires a button. The button opens the
 * news item when isClick is true and logs an ad click whenever the entity is an ad.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged makes the pager rebuild all
 * pages from the current list.
 */
package net.dravator.mainclient.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.NewsUtils;
import net.dravator.mainclient.util.midea.ImageLoaderUtil;

public class MainBigImageAdapter<T> extends PagerAdapter {
    private ArrayList<View> views = null;
    /**
     * Holds the padded list. Pager positions index into it directly.
     */
    private ArrayList<NewsEntity> alObjects = new ArrayList<NewsEntity>();
    private LayoutInflater layoutInflater;
    /**
     * Controls navigation only. Ad click statistics are still sent when it is false.
     */
    private boolean isClick = true;
    private String columnId;

    public MainBigImageAdapter(Context context, String columnId) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // onClick casts this context to Activity, so it must be an Activity for taps to work.
        this.context = context;
        this.columnId = columnId;
    }

    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending. Tracing the loop with 3 items: i=0 adds the
     * last item, i=1..3 add items 0..2, and i=4 adds item 0. Lists of 0 or 1 item are copied as
     * they are, without padding.
     */
    public void addList(List<NewsEntity> alData) {
        alObjects.clear();

        if (alData.size() > 1) {
            for (int i = 0; i < alData.size() + 2; i++) {
                if (i == 0) {
                    alObjects.add(alData.get(alData.size() - 1));
                } else if (i == alData.size() + 1) {
                    alObjects.add(alData.get(0));
                } else {
                    alObjects.add(alData.get(i - 1));
                }
            }

        } else {
            alObjects.addAll(alData);
        }
        notifyDataSetChanged();
    }

    /**
     * Any position past the end returns the last item instead of throwing.
     */
    public NewsEntity getItem(int position) {
        if (position >= alObjects.size())
            return alObjects.get(alObjects.size() - 1);
        else
            return alObjects.get(position);
    }

    @Override
    public int getCount() {
        return alObjects.size();
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        // Inflated with no parent, then added to the pager container by hand. The view itself is
        // returned as the page key.
        View view = layoutInflater.inflate(
                R.layout.zgws_advert_page_item_layout, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view
                .findViewById(R.id.ivNewsImg);
        ImageButton ibtnClick = (ImageButton) view.findViewById(R.id.ibtnClick);
        ((ViewPager) collection).addView(view);
        final NewsEntity newsEntity = getItem(position);

        // Only the first image URL is used. Entities with no images skip loading entirely.
        if (newsEntity.getImglist() != null && newsEntity.getImglist().size() > 0) {
            ImageLoaderUtil.displayGifFlowHighDevc(imageView, (String) newsEntity
                            .getImglist().get(0),
                    R.drawable.list_item_default_imageview_4_3, MainApplication.getInstance()
                            .isFlowMode(), true);
        }
        // The listener keeps the padded position, so with padding the first real item is reported
        // as position 1.
        ibtnClick.setOnClickListener(new OnItemClickListener(newsEntity, position));
        return view;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    /**
     * No pager state is saved, so nothing is restored after recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager discard and re-instantiate every page on notifyDataSetChanged, so
        // addList and clear take effect on pages already shown.
        return PagerAdapter.POSITION_NONE;
    }

    public void setIsClick(boolean b) {
        this.isClick = b;
    }

    public class OnItemClickListener implements View.OnClickListener {
        private int position;
        private NewsEntity entity;

        public OnItemClickListener(NewsEntity entity, int _position) {
            this.entity = entity;
            this.position = _position;
        }

        @Override
        public void onClick(View v) {
            if (isClick) {
                NewsSkipUtils.skipNews((Activity) context, entity);
            }
            if (NewsUtils.isAdv(entity)) {
                // Ad clicks are logged with the entity id, the padded position as a string and a
                // fixed banner label.
                EventStatistics.advClick(entity.getId(), position + "", "page_top_banner");
            }
        }

    }

    /**
     * Set in the constructor and read by the click listener for navigation.
     */
    private Context context;
}
