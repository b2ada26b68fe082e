/*
 * Pages knowledge search results by book category, with one tab per BookCategory value in enum
 * order. Each tab is backed by a result fragment built from the stored keyword and a category type
 * code. search records the keyword and posts it as a TextEvent2 on the default EventBus.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.event.TextEvent2;
import net.dravator.mainclient.mvp.ui.main.fragment.NewKnowledgeSearchResultFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.BookCategory;

import org.greenrobot.eventbus.EventBus;

public class KnowledgeSearchPagerAdapter extends FragmentPagerAdapter {

    private List<NewKnowledgeSearchResultFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String keyword;

    public KnowledgeSearchPagerAdapter(FragmentManager fm) {
        super(fm);
        BookCategory[] bookCategories = BookCategory.values();
        for (BookCategory bookCategory : bookCategories) {
            titles.add(bookCategory.getLabel());
        }
    }

    /**
     * The stored keyword reaches only fragments that getItem creates after this call; the posted
     * event carries it to any subscriber.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        EventBus.getDefault().post(new TextEvent2().withText(keyword));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        int type = -1;
        String title = titles.get(position);
        // The tab label picks the type code; for example, a tab labelled 报告 gets 22. 综合 and any
        // label not listed here get -1.
        switch (title) {
            case "电子书":
                type = 21;
                break;
            case "有声书":
                type = 23;
                break;
            case "报告":
                type = 22;
                break;
            case "链接":
                type = 24;
                break;
            case "综合":
                type = -1;
                break;
            default:
                type = -1;
        }
        return NewKnowledgeSearchResultFragment.newInstance(keyword, type);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
