/*
 * Supplies one view pager page per audio channel, building each page as a list fragment for that
 * channel and inflating a tab view that shows the channel name. It also keeps its own
 * position-indexed record of the fragments the pager currently holds. That record is filled in
 * instantiateItem and cleared in destroyItem, so getFragment can return the live page for a
 * position, or null. The channel list given to the constructor drives the page count, the tab
 * names and page creation.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioChannel;
import net.dravator.mainclient.mvp.ui.voice.fragment.VoiceNewsListSubFragment;

public class VoiceChannelPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the live fragment of each page, indexed by page position. An entry is null while the
     * pager has that page destroyed.
     */
    private List<VoiceNewsListSubFragment> fragments = new ArrayList<>();

    /**
     * Holds one page per entry; getCount, createTabView and getItem all index into this list, so a
     * position must stay below its size.
     */
    private List<AudioChannel> channels;
    private Context context;

    public VoiceChannelPagerAdapter(FragmentManager fm, List<AudioChannel> data, Context context) {
        super(fm);
        this.channels = data;
        this.context = context;
    }

    /**
     * Returns null both for a position never instantiated and for one whose page was destroyed;
     * e.g. with three channels and only page 0 built, the list has size 1, so getFragment(2) falls
     * to null.
     */
    public VoiceNewsListSubFragment getFragment(int index) {
        return index < fragments.size() ? fragments.get(index) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns either a fragment restored from saved state or a new one from
        // getItem; the cast holds because getItem only creates VoiceNewsListSubFragment.
        Object item = super.instantiateItem(container, position);
        // Pads with nulls so set() cannot go out of range; e.g. instantiating position 3 on an
        // empty list adds four nulls (indices 0 to 3) before storing.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, (VoiceNewsListSubFragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A position past the end was never recorded, so there is nothing to clear; clearing the
        // slot keeps getFragment from returning a fragment the pager has let go.
        if (position < fragments.size()) {
            fragments.set(position, null);
        }
        super.destroyItem(container, position, object);
    }

    public View createTabView(int pos) {
        // Inflated without a parent, so the caller is left to attach the view to its tab.
        View view = LayoutInflater.from(context).inflate(R.layout.item_voice_tab, null);
        TextView name = view.findViewById(R.id.name);
        name.setText(channels.get(pos).getName());
        return view;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter calls this only when it has no fragment for the position; the channel
        // travels in the new fragment's arguments.
        VoiceNewsListSubFragment fragment = VoiceNewsListSubFragment.newInstance(channels.get(position));
        return fragment;
    }

}
