/*
 * Two-page search screen: a pager of search pages, switched by swiping or by tapping one of two
 * header labels. Each switch goes through initNaTopView, which highlights the label of the page
 * being shown. Swiping also hides the soft keyboard. The view is inflated in onCreateView and
 * wired up in onActivityCreated, so initWidget depends on that order. launcher opens
 * SearchActivity for a result from an Activity context.
 */
package net.dravator.mainclient.fragment.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.sysconfig.v4search.SearchActivity;
import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainclient.widget.viewpager.ClientViewPager;

public class SearchModelFragment extends Fragment implements View.OnClickListener {
    private ClientViewPager viewPager = null;

    private PagerFragmentAdapter pagerAdapter;

    ArrayList<Fragment> arrayList = null;

    private TextView tvsearchcoumn = null;
    private TextView tvsearchcontent = null;
    /**
     * Root view, kept so that initWidget can find its widgets later in onActivityCreated.
     */
    View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_activity, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWidget();
        // Starts on page 0 with its label highlighted.
        viewPager.setCurrentItem(0);
        initNaTopView(0);
    }

    public void initWidget() {
        tvsearchcoumn = (TextView) view.findViewById(R.id.tvsearchcoumn);
        tvsearchcontent = (TextView) view.findViewById(R.id.tvsearchcontent);
        tvsearchcoumn.setOnClickListener(this);
        tvsearchcontent.setOnClickListener(this);
        arrayList = new ArrayList<Fragment>();
        viewPager = (ClientViewPager) view.findViewById(R.id.viewPager);
        // The child fragment manager keeps the pages nested under this fragment.
        pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        SearchFragment fragmentOne;
        SearchFragment fragmentTwo;
        fragmentOne = new SearchFragment();
        Bundle extrasOne = new Bundle();
        extrasOne.putInt("position", 0);
        fragmentOne.setArguments(extrasOne);

        fragmentTwo = new SearchFragment();
        Bundle extrasTwo = new Bundle();
        extrasTwo.putInt("position", 1);
        fragmentOne.setArguments(extrasTwo);

        // Page 0 is fragmentTwo, which has no arguments, so it uses positionType 0 and searches
        // in-app. Page 1 is fragmentOne, whose arguments end as position 1, so it opens the web
        // search page.
        arrayList.add(fragmentTwo);
        arrayList.add(fragmentOne);

        pagerAdapter.setFragments(arrayList);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // 切换页面时隐藏软键盘
                View view = getActivity().getWindow().peekDecorView();
                // peekDecorView returns null if the window has no decor yet, and then there is no
                // keyboard to hide.
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                            0);
                }
                initNaTopView(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    public static void launcher(Context context) {
        // The context must be an Activity, because it is cast to start SearchActivity for a result
        // with request code 111 and a slide-in transition.
        Intent intent = new Intent(context, SearchActivity.class);
        ((Activity) context).startActivityForResult(intent, 111);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_out);

    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        // Tapping a label sets the page and highlights its label directly; other view ids are
        // ignored.
        switch (v.getId()) {
            case R.id.tvsearchcoumn:
                viewPager.setCurrentItem(0);
                initNaTopView(0);
                break;
            case R.id.tvsearchcontent:
                viewPager.setCurrentItem(1);
                initNaTopView(1);
                break;
            default:
                break;
        }
    }

    public void initNaTopView(int position) {

        // The shown page's label gets the click drawable and white text, the other label a
        // transparent background and black text. Positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                tvsearchcoumn
                        .setBackgroundResource(R.drawable.search_icon_click);
                tvsearchcoumn.setTextColor(0xFFFFFFFF);
                tvsearchcontent.setBackgroundColor(Color.TRANSPARENT);
                tvsearchcontent.setTextColor(Color.BLACK);
                break;
            case 1:
                tvsearchcontent
                        .setBackgroundResource(R.drawable.search_icon_click);
                tvsearchcontent.setTextColor(0xFFFFFFFF);
                tvsearchcoumn.setBackgroundColor(Color.TRANSPARENT);
                tvsearchcoumn.setTextColor(Color.BLACK);
                break;

            default:
                break;
        }

    }

}
