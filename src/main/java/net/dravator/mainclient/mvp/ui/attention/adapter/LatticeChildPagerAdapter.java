/*
 * Pages through a list of LatticeChildListEntity. Each page gets a fragment chosen by how deeply
 * the entity's children nest: depth 0 or 1 uses DetailNoChildRecylerFragment, and anything deeper
 * uses DetailHasChildRecylerFragment. Both kinds get the account-changed listener held here, so
 * setAccountChangedListener must be called before pages are created for them to receive it.
 * setData copies the list into items, and POSITION_NONE makes every page rebuild. setPrimaryItem
 * records the fragment currently shown.
 */
package net.dravator.mainclient.mvp.ui.attention.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.ui.attention.fragment.AccountChangedListener;
import net.dravator.mainclient.mvp.ui.attention.fragment.DetailHasChildRecylerFragment;
import net.dravator.mainclient.mvp.ui.attention.fragment.DetailNoChildRecylerFragment;

public class LatticeChildPagerAdapter extends FragmentStatePagerAdapter {

    protected List<LatticeChildListEntity> items = new ArrayList<>();

    private Fragment currentFragment;

    private AccountChangedListener listener;

    public LatticeChildPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private Fragment createFragment(LatticeChildListEntity item) {
        // An entity whose children have no children of their own has depth 1 and gets the no-child
        // fragment. If any child has children, depth becomes 2 or more.
        if (getDepth(item) <= 1) {
            DetailNoChildRecylerFragment fragment = DetailNoChildRecylerFragment.newInstance(false, item);
            fragment.setAccountChangedListener(this.listener);
            return fragment;
        } else {
            DetailHasChildRecylerFragment fragment = DetailHasChildRecylerFragment.newInstance(false, item);
            fragment.setAccountChangedListener(this.listener);
            return fragment;
        }
    }

    // Number of child levels below the entity; 0 when it has no children.
    private int getDepth(LatticeChildListEntity entity) {
        int depth = 0;
        // A null entity, or one with null or empty children, stays at depth 0.
        if (entity != null && entity.getItems() != null && entity.getItems().size() != 0) {
            List<LatticeChildListEntity> list = entity.getItems();
            for (LatticeChildListEntity subEntity : list) {
                int itemDepth = getDepth(subEntity);
                // Keeps the largest child depth plus one. For example, children of depth 0 and 2
                // give this entity a depth of 3.
                depth = Math.max(depth, itemDepth + 1);
            }
        }

        return depth;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setAccountChangedListener(AccountChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < items.size()) {
            LatticeChildListEntity item = items.get(position);
            return createFragment(item);
        }
        // Positions past the list build a fragment from null, which getDepth treats as depth 0, so
        // it gets the no-child fragment.
        return createFragment(null);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

    public void setData(List<LatticeChildListEntity> data) {
        if (data == null)
            data = new ArrayList<>();
        // The items are copied rather than kept by reference, and null data empties the pager.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stores the page the pager marks as primary so getCurrentFragment can return it. It stays
        // null until the pager first calls this.
        currentFragment = (Fragment) object;
    }

}
