/*
 * Picks the fragment for a navigation column from its column type code: "4006" gives a
 * DingYueListFragment and any other code a NewsHomeFragment, both carrying the entity under
 * "entity", while "4005" gives a WapInFragment holding only the entity's url under "url".
 */
package net.dravator.mainclient.util.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.fragment.news.DingYueListFragment;
import net.dravator.mainclient.fragment.news.NewsHomeFragment;
import net.dravator.mainclient.fragment.syscofig.WapInFragment;

/**
 * 
 * ClassName: FragmentDoHandelUnits 
 * 
 * Description: 根据栏目类型创建Fragment
 */
public class FragmentDoHandelUnits {

    public static Fragment getFragment(NavChildEntity childEntity) {
        Fragment fragment;
        if (childEntity != null) {
            // columnType is dereferenced by equals, so a non-null entity must carry a non-null
            // type.
            String columnType = childEntity.getColumntype();
            Bundle args = new Bundle();
            args.putSerializable("entity", childEntity);
            // 订阅类型
            if (columnType.equals("4006")) {
                fragment = new DingYueListFragment();
                fragment.setArguments(args);
            }
            // 外部访问类型
            else if (columnType.equals("4005")) {
                fragment = new WapInFragment();
                Bundle wapArgs = new Bundle();
                wapArgs.putString("url", childEntity.getUrl());
                fragment.setArguments(wapArgs);
            }
            // 其他
            else {

                fragment = new NewsHomeFragment();
                fragment.setArguments(args);
            }
        } else {
            // Without an entity the NewsHomeFragment gets no arguments at all.
            fragment = new NewsHomeFragment();

        }
        return fragment;
    }
}
