/*
 * Maps a FragmentParamEntity's integer type to a new fragment, copying the id or entity from the
 * params into that fragment's argument Bundle under the key it reads. Instances come from a lazily
 * created static singleton that holds no other state. Type 113 and any number without a case give
 * null, so callers must check the result.
 */
package net.dravator.mainclient.util.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.live.CommentFragment;
import net.dravator.mainclient.fragment.local.LocationFragmentForActivity;
import net.dravator.mainclient.fragment.news.DingYueFragment;
import net.dravator.mainclient.fragment.news.NewsCateFragment;
import net.dravator.mainclient.fragment.news.NewsHomeFragment;
import net.dravator.mainclient.fragment.news.SearchContentFragment;
import net.dravator.mainclient.fragment.news.SubjectFastFragment;
import net.dravator.mainclient.fragment.news.SubjectFragment;
import net.dravator.mainclient.fragment.news.SubjectTwoFragment;
import net.dravator.mainclient.fragment.syscofig.PushMsgFragment;
import net.dravator.mainclient.fragment.syscofig.WapInFragment;
import net.dravator.mainclient.fragment.user.JiZheCenterFragment;

/**
 * ClassName: FragmentManagerUtils Description: 根据参数类型创建Fragment
 */
public class FragmentManagerUtils {
    private static FragmentManagerUtils instance;

    private FragmentManagerUtils() {

    }

    /**
     * Creates the single instance on first call; later calls return that same object.
     */
    public static FragmentManagerUtils getInstance() {
        if (instance == null)
            instance = new FragmentManagerUtils();
        return instance;
    }

    /**
     * params must be non-null. Each call builds a fresh fragment; the entity casts assume the type
     * matches, e.g. type 5 needs a String and types 6, 12 and 13 a NavChildEntity, otherwise the
     * cast throws ClassCastException.
     */
    public Fragment createFragment(FragmentParamEntity params) {
        Bundle args;
        Fragment fragment = null;
        switch (params.getType()) {
            case 0:
                fragment = new WapInFragment();
                args = new Bundle();
                // Stored under "id", not under "url" as FragmentDoHandelUnits does for the same
                // fragment class.
                args.putString("id", params.getId());
                fragment.setArguments(args);
                break;
            case 1:
                // Types 1, 2 and 3 get fragments with no arguments; 2 and 3 both map to
                // CommentFragment.
                fragment = new PushMsgFragment();
                break;
            case 2:
            case 3:
                fragment = new CommentFragment();
                break;
            case 4: // 记者风采
                args = new Bundle();
                args.putString("id", params.getId());
                // String concatenation gives the entity's toString text, and a null entity becomes
                // the text "null".
                args.putString("name", params.getEntity() + "");
                JiZheCenterFragment jzFragment = new JiZheCenterFragment();
                jzFragment.setArguments(args);
                fragment = jzFragment;
                break;
            case 5:
                String searchContent = (String) params.getEntity();
                // The search text goes through the constructor rather than a Bundle.
                fragment = new SearchContentFragment(searchContent);
                break;
            case 6:
                LocationFragmentForActivity locationfragment = new LocationFragmentForActivity();
                args = new Bundle();
                NavChildEntity nav = (NavChildEntity) params.getEntity();
                args.putSerializable("entity", nav);
                locationfragment.setArguments(args);
                fragment = locationfragment;
                break;
            case 7:
                DingYueFragment dingYueFragment = new DingYueFragment();
                Bundle argsdingyue = new Bundle();
                // Same "id" key as types 0 and 4.
                argsdingyue.putString("id", params.getId());
                dingYueFragment.setArguments(argsdingyue);
                fragment = dingYueFragment;
                break;

            case 11:
                SubjectFragment subFragment = new SubjectFragment();
                Bundle subArgs = new Bundle();
                // Subject types 11, 112 and 114 all pass the id under "relid", each to a different
                // fragment class.
                subArgs.putString("relid", params.getId());
                subFragment.setArguments(subArgs);
                fragment = subFragment;
                break;

            case 12:
                fragment = new NewsHomeFragment();
                Bundle newsArgs = new Bundle();
                NavChildEntity entity2 = (NavChildEntity) params.getEntity();
                newsArgs.putSerializable("entity", entity2);
                fragment.setArguments(newsArgs);
                break;
            case 13:
                NewsCateFragment cateFragment = new NewsCateFragment();
                Bundle cateArgs = new Bundle();
                NavChildEntity cateEntity = (NavChildEntity) params.getEntity();
                cateArgs.putSerializable("entity", cateEntity);
                // The category fragment gets both the navigation entity and the id as "newsTag".
                cateArgs.putString("newsTag", params.getId());
                cateFragment.setArguments(cateArgs);
                fragment = cateFragment;
                break;
            case 112:
                SubjectTwoFragment subjectTwoFragment = new SubjectTwoFragment();
                Bundle args1 = new Bundle();
                args1.putString("relid", params.getId());
                subjectTwoFragment.setArguments(args1);
                fragment = subjectTwoFragment;
                break;
            case 114:
                SubjectFastFragment fastFragment = new SubjectFastFragment();
                Bundle fastArgs = new Bundle();
                fastArgs.putString("relid", params.getId());
                fastFragment.setArguments(fastArgs);
                fragment = fastFragment;
                break;
            // 113 falls through to default and leaves fragment null.
            case 113:
            default:
                break;
        }
        return fragment;

    }
}
