/*
 * Edits channel lists in place by matching NavChildEntity ids. One helper removes every entry with
 * a given id. The other either appends operation entries that are not yet in the default list, or
 * removes default-list entries that match an operation entry. The caller's list is mutated rather
 * than copied.
 */
package net.dravator.mainclient.util.business;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.util.log.LogXhs;

public class XinHuaChannelUtil {

		//移除指定id的栏目
	   public static List<NavChildEntity> dohandelList( List<NavChildEntity> list,  String type ) {
	        // After a removal, i-- makes the next pass recheck the same index, which now holds the
	        // shifted element; for ids [a,b,b,c] and type "b", both b entries go and [a,c] is
	        // returned.
	        for (int i = 0; i < list.size(); i++) {
	             NavChildEntity tItemBean = list.get(i);
	            if (tItemBean.getId().equals(type)){
	                list.remove(i);
	                i--;
	            }
	        }
	        return list;
	    }
	   
	   //根据id与列表中的对象进行比对：添加时加入列表中不存在的Channel，删除时移除列表中已存在的Channel

	   public static void  filterChannelByList(boolean isAdd,List<NavChildEntity> defChannelList,List<NavChildEntity> operateChannelList){
		   // A null or empty operation list leaves the default list untouched.
		   if(operateChannelList == null || operateChannelList.isEmpty()){
			   return;
		   }
		   if(defChannelList == null ){
			   defChannelList = new ArrayList<NavChildEntity>();
		   }
		   boolean alreadyExist = false;
		   //需要添加、且在列表中不存在的对象列表
		   List<NavChildEntity> needAddList = new ArrayList<NavChildEntity>();
		   //删除列表中本质操作是Tab对象的列表。需要在实际列表（Def中）找到这个对象，进行删除操作
		   List<NavChildEntity> realDelBeanInsrc= new ArrayList<NavChildEntity>();
		   for(NavChildEntity outerBean:operateChannelList){
			   alreadyExist =false;
			   // Entries match only when both ids are non-null and equal; the inner loop stops at
			   // the first match, so each operation entry maps to at most one default entry.
			   for(NavChildEntity innerBean:defChannelList){
				   //如果列表中已经存在，则需要判断是否处理。
				   if(outerBean != null && innerBean !=null && outerBean.getId()!= null && innerBean.getId() != null && outerBean.getId().equals(innerBean.getId()) ){
					   LogXhs.i("XinHuaChannelUtil", " 操作对象已存在"+outerBean.getName());
					   alreadyExist =true;
					   //假若在Def列表中已经存在的对象，首选需要装配到删除，处理列表中
					   realDelBeanInsrc.add(innerBean);
					   break;
				   }
			   }
			   //假若不存在，则直接记录下来特殊处理
			   if(!alreadyExist &&
					   isAdd
					   ){
				   
					   //记录需要添加的对象
					   needAddList.add(outerBean);
				   
			   }
		   }
		   
		   if(isAdd){
			   //如果需要添加，则将需要添加的对象统一加入到列表中
			   if(needAddList.size()>0){
				   // New entries are appended in operation-list order; two operation entries with
				   // the same id that are both absent are both added.
				   defChannelList.addAll(needAddList);
			   }
		   }
		   if(!isAdd){
			   //如果需要删除，则从列表中移除已存在的对象
			   if(realDelBeanInsrc.size()>0){
				   for(NavChildEntity realBean:realDelBeanInsrc){
					   // The default list's own matched instance is removed, not the operation
					   // object, so removal works even when the two are different objects with the
					   // same id; for example, operating with {id:"5"} removes the stored
					   // {id:"5"}.
					   defChannelList.remove(realBean);
				   }
			   }   
		   }
		   
		   
		   
	   }

}
