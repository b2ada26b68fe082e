/*
 * Supplies MainActivity's pager with one fragment per page, built by class name from a parallel
 * array of fragment classes, with titles taken from string resource ids. The adapter also records
 * which fragment the pager last made primary, so the activity can ask for the visible page.
 */
package net.dravator.mainclient.mvp;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * The number of title resource ids sets the page count; fragmentClasses needs at least this
     * many entries, or getItem goes out of bounds.
     */
    private final int[] titles;
    private final Class<?>[] fragmentClasses;
    private Fragment currentFragment;

    public MainPagerAdapter(MainActivity activity, int[] titles, Class<?>[] fragmentClasses) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.titles = titles;
        this.fragmentClasses = fragmentClasses;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String className = fragmentClasses[position].getName();
        // Builds a new instance by reflection from the class name, so each class needs a public
        // no-argument constructor.
        return Fragment.instantiate(context, className);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles[position]);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Tracks the fragment the pager reports as primary; getCurrentFragment() returns null
        // until the first call.
        if (object instanceof Fragment) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
