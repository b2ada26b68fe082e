/*
 * Inflates the home layout and fills the pager, progress bar and tab strip fields that
 * BasePageFragment uses. It also adds a button that shows or hides a ChannelView panel. The
 * adapter is built on the child fragment manager. Views are bound in onCreateView and the click
 * listener is attached in onActivityCreated, which runs after it, so ibtnCloumns is already set by
 * then. isOpen records whether the panel is showing and flips on every click.
 */
package net.dravator.mainlib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import net.dravator.mainlib.R;
import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainlib.view.ChannelView;
import net.dravator.mainlib.view.UITabViewPager;
import net.dravator.mainlib.view.tab.PagerSlidingTabView;

/**
 * Description: 主要显示内容页面
 *
 */
public class PageFragment extends BasePageFragment {
    protected ImageButton ibtnCloumns;
    protected boolean isHomeTemp = false;
    protected ChannelView channelView;
    protected boolean isOpen = false;
    /**
     * This field hides BasePageFragment's private count, and addData never updates it.
     */
    protected int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's top-level layout params are not applied; the fragment
        // framework attaches the returned view.
        View view = inflater.inflate(R.layout.lib_home_fragment, null);
        viewPager = (UITabViewPager) view.findViewById(R.id.viewPager);
        proloading = (ProgressBar) view.findViewById(R.id.proloading);
        tabTVNavigation = (PagerSlidingTabView) view.findViewById(R.id.tabTVNavigation);
        // Uses getChildFragmentManager, so the page fragments go into this fragment's child
        // manager, not the host's manager.
        pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager());
        ibtnCloumns = (ImageButton) view.findViewById(R.id.ibtnCloumns);
        ibtnCloumns.setBackgroundResource(R.drawable.btn_column_edit_show_click);
        channelView = (ChannelView) view.findViewById(R.id.channelView);
        // The panel starts hidden, which matches isOpen being false and the "show" icon set above.
        channelView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ibtnCloumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the panel is open, the click closes it: the icon goes back to "show" and
                // the panel is hidden before close() is called.
                if (isOpen) {
                    ibtnCloumns.setBackgroundResource(R.drawable.btn_column_edit_show_click);
                    channelView.setVisibility(View.GONE);
                    currentPage();
                    channelView.close();
                } else {
                    channelView.open();
                    channelView.setVisibility(View.VISIBLE);
                    ibtnCloumns.setBackgroundResource(R.drawable.btn_column_edit_close_click);
                }
                // The flag flips after either branch, so the next click takes the other path.
                isOpen = !isOpen;
            }
        });
    }
}
