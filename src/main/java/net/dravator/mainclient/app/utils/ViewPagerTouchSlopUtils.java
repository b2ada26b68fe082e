/*
 * Lowers the drag distance ViewPager2 needs before it starts paging. It reaches through reflection
 * into the pager's private inner RecyclerView and divides that view's touch slop.
 */
package net.dravator.mainclient.app.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class ViewPagerTouchSlopUtils {


    /**
     * 缩小ViewPager的touchSlop值
     * @param viewPager2 viewPager2
     * @param radio 缩小比例
     */
    public static void scaleTouchSlop(ViewPager2 viewPager2, int radio) {
        try {
            Field mRecyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerViewField.setAccessible(true);
            RecyclerView mRecyclerView =
                    (RecyclerView) mRecyclerViewField.get(viewPager2);

            Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            int mTouchSlop = (int) mTouchSlopField.get(mRecyclerView);
            // This is integer division: a slop of 16 px gives 8 with radio 2 and 5 with radio 3.
            // radio must not be 0.
            mTouchSlopField.set(mRecyclerView, mTouchSlop / radio);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either private field is missing, the slop stays unchanged and only a stack trace
            // is printed.
            e.printStackTrace();
        }
    }
}
