/*
 * Supplies a ViewPager with one ShortVideoDetailPlayerFragment per video entity, passing each its
 * entity, its index, an autoplay flag and a start offset that only the first page receives. Page
 * identity follows the same scheme as ShortPlayDetailPagerAdapter. instantiateItem and destroyItem
 * keep an entity-to-index map, and getItemPosition keeps a page only while its entity is still at
 * its recorded index. getItemId mixes entity hash and index into the id of the cached fragment.
 * Replacing or appending entities therefore rebuilds just the pages whose entity moved or
 * vanished.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.video.fragment.ShortVideoDetailPlayerFragment;

public class ShortVideoPagerAdapter extends FragmentPagerAdapter {

    private List<NewsEntity> newsEntities=new ArrayList<>();
    /**
     * Start offset for page 0's player only; set it with setInitialPosition before that page's
     * fragment is created, because getItem reads it only then.
     */
    private long initialPosition;
    /**
     * Public and read at fragment creation, so a change affects only pages built afterwards.
     */
    public boolean autoPlay = false;
    /**
     * Maps each shown entity to the index it was instantiated at; getItemPosition checks this
     * against the current list.
     */
    private HashMap<NewsEntity,Integer> entityPositions;

    public ShortVideoPagerAdapter(FragmentManager fm) {
        super(fm);
        this.entityPositions = new HashMap<>();
    }

    public ShortVideoPagerAdapter(FragmentManager fm,List<NewsEntity> videoNewsEntities,boolean needAutoPlay) {
        super(fm);
        // Keeps the caller's list object, which setNewsEntities later empties and refills in
        // place.
        this.newsEntities = videoNewsEntities;
        this.entityPositions = new HashMap();
        this.autoPlay = needAutoPlay;
    }

    public void setNewsEntities(List<NewsEntity> newsEntities) {
        // Null or empty input is a no-op, so this method never clears the pager.
        if (null != newsEntities && !newsEntities.isEmpty()) {
            if (null != this.newsEntities) {
                this.newsEntities.clear();
                this.newsEntities.addAll(newsEntities);
            } else {
                this.newsEntities = newsEntities;
            }
            notifyDataSetChanged();
        }
    }

    public void appendNewsEntities(List<NewsEntity> newsEntities) {
        if (null != this.newsEntities) {
            // Existing indexes do not shift, so current pages keep POSITION_UNCHANGED.
            this.newsEntities.addAll(newsEntities);

        } else {
            this.newsEntities = newsEntities;
        }
        notifyDataSetChanged();
    }

    public List<NewsEntity> getNewsEntities() {
        return newsEntities;
    }

    @Override
    public int getCount() {
        return null != newsEntities ? newsEntities.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: after setInitialPosition(15000), page 0 gets 15000 and page 1 gets 0. getItem
        // runs only for positions with no cached fragment, so the offset is applied once to each
        // newly built page 0.
        long contentPosition =(position == 0 ) ? this.initialPosition : 0;
        return (null != newsEntities && !newsEntities.isEmpty()) ? ShortVideoDetailPlayerFragment.newInstance(newsEntities.get(position),contentPosition,position,autoPlay)  : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public void setInitialPosition(long initialPosition){
        this.initialPosition = initialPosition;
    }

    @Override
    public long getItemId(int position) {
        // The cached page is tied to both the entity and its index.
        return ((long) newsEntities.get(position).hashCode() << 32) | (position & 0xFFFFFFFFL);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached page is re-attached without getItem, so its index is recorded here rather than
        // in getItem. Remove before put so the key becomes this instance, not an older equal one.
        Object item = super.instantiateItem(container, position);
        NewsEntity newsEntity = newsEntities.get(position);
        this.entityPositions.remove(newsEntity);
        this.entityPositions.put(newsEntity, position);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(object instanceof  Fragment){
            Bundle bundle = ((Fragment)object).getArguments();
            if(null != bundle){
                NewsEntity newsEntity = (NewsEntity) bundle.getSerializable(ShortVideoDetailPlayerFragment.KEY_BUNDLE_NEWSENTITY);
                if(null != newsEntity){
                    this.entityPositions.remove(newsEntity);
                }
            }
        }
        // The base class detaches the fragment, keeping it cached under its getItemId value.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if(object instanceof Fragment){
            Fragment fragment = (Fragment)object;
            Bundle bundle = fragment.getArguments();
            if(null != bundle){
                NewsEntity newsEntity = (NewsEntity) bundle.getSerializable(ShortVideoDetailPlayerFragment.KEY_BUNDLE_NEWSENTITY);
                if(null != newsEntity){
                    Integer activePosition = this.entityPositions.get(newsEntity);
                    int realPositon = newsEntities.indexOf(newsEntity);
                    // indexOf gives -1 for an entity no longer in the list, which never equals a
                    // recorded index, so such a page is rebuilt.
                    if(null != activePosition && activePosition == realPositon){
                        return PagerAdapter.POSITION_UNCHANGED;
                    }else{
                        return PagerAdapter.POSITION_NONE;
                    }
                }
            }
        }
        // No entity argument: PagerAdapter's default POSITION_UNCHANGED applies.
        return super.getItemPosition(object);
    }
}
