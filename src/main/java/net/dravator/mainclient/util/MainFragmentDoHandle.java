/*
 * Maps a navigation entry's show type to a new fragment instance through one shared handler from
 * getIns. Each call builds a fresh fragment; matched types pass the entry's show data and fixed
 * type codes to the fragment constructors, and any unmatched type falls back to HomeNewsFragment.
 */
package net.dravator.mainclient.util;

import android.support.v4.app.Fragment;

import com.cyraren.fragment.HomeNewsFragment;

import net.dravator.mainclient.entity.NavigationListEntity;
import net.dravator.mainclient.fragment.DingZhiFragment;
import net.dravator.mainclient.fragment.IndexFragment;
import net.dravator.mainclient.fragment.LearningChannelFragment;
import net.dravator.mainclient.fragment.MakeHomeNewsFragment;
import net.dravator.mainclient.fragment.MakeXianChangListFragment;
import net.dravator.mainclient.fragment.NewsListFragment;

public class MainFragmentDoHandle {
	/**
	 * Created when the class loads, so getIns never returns null.
	 */
	static MainFragmentDoHandle fragmentDoHandle = new MainFragmentDoHandle();
	public static MainFragmentDoHandle getIns(){
		return fragmentDoHandle;
	}
	public Fragment getFragmentIns(NavigationListEntity navigationListEntity){
		if(navigationListEntity.getShowType().equals("600003")){//现场
			return new MakeXianChangListFragment();
		}else if(navigationListEntity.getShowType().equals("600004")){//首页
			return new MakeHomeNewsFragment(1);
		}else if(navigationListEntity.getShowType().equals("600008")){//定制
			// Passes 600015 as the second argument rather than the entry's own type 600008.
			return new DingZhiFragment(navigationListEntity.getShowData(), "600015");
		}else if(navigationListEntity.getShowType().equals("600005")){
			return new IndexFragment(1,navigationListEntity.getShowData(),navigationListEntity.getShowType(),"");
		}else  if(navigationListEntity.getShowType().equals("600007")){
			return 	new NewsListFragment(navigationListEntity.getShowData(), navigationListEntity.getShowType());
		}else if(navigationListEntity.getShowType().equals("600018")){//国学频道
			// Passes 600005 as the type instead of the entry's 600018.
			return new LearningChannelFragment(1,navigationListEntity.getShowData(),"600005","");
		}else{
			// Fallback for every show type not matched above.
			return new HomeNewsFragment(1);
		}
	}
}
