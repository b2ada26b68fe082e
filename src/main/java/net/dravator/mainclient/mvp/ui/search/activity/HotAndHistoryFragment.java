/*
 * Hosts a tab strip over a ViewPager with swiping turned off, plus a clear-history button whose
 * visibility follows CheckedEvent messages. Page fragments are looked up through the child
 * FragmentManager by the tag "android:switcher:<pager id>:<position>". addHistory hands a keyword
 * to the page at position 0 when that page is a HistoryFragment. Otherwise it updates
 * KnowledgeSearchHistory directly, keeping the newest ten keywords with the latest first.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.event.CheckedEvent;
import net.dravator.mainclient.mvp.tools.file.KnowledgeSearchHistory;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.search.adapter.SearchPagerAdapter;
import net.dravator.mainclient.mvp.ui.search.fragment.HistoryFragment;
import net.dravator.mainclient.mvp.ui.widget.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class HotAndHistoryFragment extends HBaseFragment {

    @BindView(R.id.tab_nav)
    SlidingTabLayout10 tab_nav;
    @BindView(R.id.vp_container)
    NoScrollViewPager vp_container;
    @BindView(R.id.ivClearHistory)
    ImageView ivClearHistory;


    SearchPagerAdapter hotAndHistoryPagerAdapter;
    /**
     * Tab 0 sets this false and tab 1 sets it true; any other position leaves it unchanged.
     */
    boolean isCurrentHistoryTebSelected = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotandhistory;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The child fragment manager owns the page fragments, so getFragmentByPosition must query
        // that same manager.
        hotAndHistoryPagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        vp_container.setAdapter(hotAndHistoryPagerAdapter);
        tab_nav.setViewPager(vp_container);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Swiping is disabled, so pages change only through tab selection.
        vp_container.setNoScroll(true);
        ivClearHistory.setOnClickListener(view -> {
            // Nothing happens when the page at position 0 is missing or is not a HistoryFragment,
            // because instanceof is false for null.
            if (getFragmentByPosition(0) instanceof HistoryFragment) {
                ((HistoryFragment) getFragmentByPosition(0)).showClearHistoryDialog();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        tab_nav.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    isCurrentHistoryTebSelected = false;
                } else if (position == 1) {
                    isCurrentHistoryTebSelected = true;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * Goes through the live page when it exists so its list updates too; saveHistory is the
     * fallback when no such page is found.
     */
    public void addHistory(final String history) {
        if (getFragmentByPosition(0) instanceof HistoryFragment) {
            ((HistoryFragment) getFragmentByPosition(0)).addHistory(history);
        } else {
            saveHistory(history);
        }
    }

    /**
     * Loads the list, moves the keyword to the front and trims from the end down to ten. Example:
     * with ten stored and a new keyword, size becomes 11, the loop runs once with i=11 and drops
     * the oldest.
     */
    public void saveHistory(String history) {
        List<String> historys = KnowledgeSearchHistory.loadHistory();
        historys.remove(history);
        historys.add(0, history);
        for (int i = historys.size(); i > 10; i--) {
            historys.remove(historys.size() - 1);
        }
        KnowledgeSearchHistory.addToHistory(history, historys);
        KnowledgeSearchHistory.saveHistory(historys);
    }

    @Subscribe
    public void onSearchHistoryclearSubscribe(CheckedEvent checkedEvent) {
        if (checkedEvent != null) {
            if (checkedEvent.isChecked()) {
                ivClearHistory.setVisibility(View.VISIBLE);
            } else {
                ivClearHistory.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    private Fragment getFragmentByPosition(int position) {
        // Returns null before the pager is bound, or when no fragment has been created yet for
        // that position.
        if (vp_container == null) {
            return null;
        }
        String tag = "android:switcher:" + vp_container.getId() + ":"
                + position;
        return getChildFragmentManager().findFragmentByTag(tag);

    }
}
