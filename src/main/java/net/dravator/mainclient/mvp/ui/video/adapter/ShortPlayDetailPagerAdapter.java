/*
 * Feeds a ViewPager with one ShortPlayDetailFragment per news entity, handing each the entity, its
 * index, the whole list, the collapsed flag and the adapter's channel id (stamped onto the
 * entity). instantiateItem records the index each entity was shown at and destroyItem drops that
 * record. getItemPosition compares the record with the entity's current index, so after
 * setNewsEntities or appendNewsEntities only pages whose entity moved or vanished are rebuilt.
 * getItemId encodes both entity and index, so a rebuilt page gets a new fragment rather than the
 * one cached under the old id. setPrimaryItem keeps the front page available through
 * getCurrentFragment.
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
import net.dravator.mainclient.mvp.ui.video.fragment.ShortPlayDetailFragment;

public class ShortPlayDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page the pager last reported as primary; null until the first setPrimaryItem call.
     */
    private Fragment currentFragment;


    private List<NewsEntity> newsEntities=new ArrayList<>();

    /**
     * Written onto each entity as its fragment is created in getItem.
     */
    String channelId;
    /**
     * Read only when a fragment is created, so changing it through setCollapsed does not reach
     * pages already built.
     */
    boolean collapsed;
    /**
     * 记录新闻项位置,新闻项位置变化时销毁其对应fragment
     */
    private HashMap<NewsEntity,Integer> entityPositions;

    public ShortPlayDetailPagerAdapter(FragmentManager fm) {
        super(fm);
        this.entityPositions = new HashMap<>();
    }

    /**
     * The caller's list object is kept by reference, so setNewsEntities later clears and refills
     * that same object.
     */
    public ShortPlayDetailPagerAdapter(FragmentManager fm,List<NewsEntity> newsEntityList,String channelId) {
        super(fm);
        this.newsEntities = newsEntityList;
        this.entityPositions = new HashMap();
        this.channelId=channelId;
    }

    public void setNewsEntities(List<NewsEntity> newsEntities) {
        // A null or empty list is ignored: the current pages stay and no change is notified.
        if (null != newsEntities && !newsEntities.isEmpty()) {
            if (null != this.newsEntities) {
                this.newsEntities.clear();
                this.newsEntities.addAll(newsEntities);
            } else {
                this.newsEntities = newsEntities;
            }
            // Makes the pager call getItemPosition for every live page, which decides page by page
            // whether to keep or rebuild it.
            notifyDataSetChanged();
        }
    }

    public void appendNewsEntities(List<NewsEntity> newsEntities) {
        if (null != this.newsEntities) {
            this.newsEntities.addAll(newsEntities);

        } else {
            this.newsEntities = newsEntities;
        }
        // Appending leaves existing indexes where they were, so current pages stay and only the
        // new positions need fragments.
        notifyDataSetChanged();
    }


    public List<NewsEntity> getNewsEntities() {
        return newsEntities;
    }

    public void setCollapsed(boolean collapsed){
        this.collapsed = collapsed;
    }

    @Override
    public int getCount() {
        return null != newsEntities ? newsEntities.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        NewsEntity newsEntity = newsEntities.get(position);
        newsEntity.setChannelId(this.channelId);
        if (null != newsEntities && !newsEntities.isEmpty()) {
            // Runs only when no fragment is cached under the getItemId value for this position.
            ShortPlayDetailFragment fragment = ShortPlayDetailFragment.newInstance(newsEntities.get(position),position);
            fragment.setNewsEntities(newsEntities);
            fragment.setCollapsed(collapsed);
            return fragment;
        }
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if(object instanceof Fragment){
            Fragment fragment = (Fragment)object;
            Bundle bundle = fragment.getArguments();
            if(null != bundle){
                NewsEntity newsEntity = (NewsEntity) bundle.getSerializable(ShortPlayDetailFragment.KEY_BUNDLE_NEWSENTITY);
                if(null != newsEntity){
                    // Example: an entity recorded at 2 sits at 3 after one item is inserted at the
                    // front, so its page answers POSITION_NONE and is rebuilt. An entity no longer
                    // in the list gives -1, which never matches.
                    Integer activePosition = this.entityPositions.get(newsEntity);
                    int realPositon = newsEntities.indexOf(newsEntity);
                    if(null != activePosition && activePosition == realPositon){
                        return PagerAdapter.POSITION_UNCHANGED;
                    }else{
                        return PagerAdapter.POSITION_NONE;
                    }
                }
            }
        }
        // Pages without an entity argument fall back to PagerAdapter's default,
        // POSITION_UNCHANGED.
        return super.getItemPosition(object);
    }

    /**
     * Tags each page by its entity and index, so a page whose entity changed is not re-attached.
     */
    @Override
    public long getItemId(int position) {
        // Hash in the high 32 bits, index in the low 32: hash 0x12 at index 3 gives
        // 0x0000001200000003. The mask keeps a negative int from filling the high bits.
        return ((long) newsEntities.get(position).hashCode() << 32) | (position & 0xffffffffL);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The index is recorded here rather than in getItem, because a cached page is re-attached
        // without getItem. Removing before putting stores this instance as the key, since put
        // alone keeps the old key object when an equal one exists.
        Object item = super.instantiateItem(container, position);
        NewsEntity newsEntity = newsEntities.get(position);
        this.entityPositions.remove(newsEntity);
        this.entityPositions.put(newsEntity, position);
        return item;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no titles; every position yields an empty string.
        return "";
    }


    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof Fragment) {
            if (currentFragment != object)
                currentFragment = (Fragment) object;
        }
        // Super still has to run, since FragmentPagerAdapter uses it to mark which fragment is in
        // front.
        super.setPrimaryItem(container, position, object);

    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Dropping the entry makes getItemPosition answer POSITION_NONE for this entity until the page
     * is instantiated again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(object instanceof  Fragment){
            Bundle bundle = ((Fragment)object).getArguments();
            if(null != bundle){
                NewsEntity newsEntity = (NewsEntity) bundle.getSerializable(ShortPlayDetailFragment.KEY_BUNDLE_NEWSENTITY);
                if(null != newsEntity){
                    this.entityPositions.remove(newsEntity);
                }
            }
        }
        // FragmentPagerAdapter detaches rather than removes the fragment, so it stays cached under
        // its getItemId value.
        super.destroyItem(container, position, object);
    }
}
