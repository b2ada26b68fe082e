/*
 * Backs a two-level list: groups are ActionListAddParentEntity objects, each with a sublist of
 * ActionListAddChildEntity. A group row shows its name with an arrow and a colour that depend on
 * whether the group is expanded. A child row shows its name and an icon chosen by its examine
 * value. Tapping a child's icon sends the group index, the child index and the entity to
 * AddTypeListener, and the caller then calls updateAdapter to store the new examine value and
 * redraw. setList appends groups and never replaces them.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.ActionListAddChildEntity;
import net.dravator.mainclient.entity.ActionListAddParentEntity;

public class ExpandBaseAdapter extends BaseExpandableListAdapter {

	private Context context;
    /**
     * A shared field that getChildView reassigns on every call, so it only refers to the row being
     * bound during that call.
     */
    ViewHolder holder;
    AddTypeListener addTypeListener = null;

    public  AddTypeListener getAddTypeListener() {
		return addTypeListener;
	}

	public  void setAddTypeListener(AddTypeListener addTypeListener) {
		this.addTypeListener = addTypeListener;
	}

    ArrayList<ActionListAddParentEntity> groupEntities = new ArrayList<ActionListAddParentEntity>();
   
    public ExpandBaseAdapter(Context context) {
		super();
		this.context = context;
		
	}
    public ArrayList<ActionListAddParentEntity> getGroupEntities() {
		return groupEntities;
	}

	/**
	 * Appends to the existing groups; pass false to batch several calls and notify once. Any
	 * exception, e.g. from a null list in addAll, is caught and leaves the groups unchanged.
	 */
	public void setList(List<ActionListAddParentEntity> alObjects, boolean boo) {
		try {
			groupEntities.addAll(alObjects);

			if (boo) {
				notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
    		View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {

            LayoutInflater infalInflater = (LayoutInflater) 
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Group rows keep no holder, so the views are looked up again on every bind.
            view = infalInflater.inflate(R.layout.indexgroupitem, null);
            
        }
               TextView title = (TextView) view.findViewById(R.id.groupText);
               ActionListAddParentEntity groupEntity =
            		   groupEntities.get(groupPosition);
               title.setText(groupEntity.getName());
               ImageView image=(ImageView)view.findViewById(R.id.groupBox);
               ProgressBar pbinitdata=(ProgressBar)view.findViewById(R.id.pbinitdata);
               // The progress bar in the group layout is always hidden here.
               pbinitdata.setVisibility(View.GONE);
               
               // An expanded group gets the down arrow and red text; a collapsed one gets the left
               // arrow and gray text. Both are set each time because rows are reused.
               if(isExpanded){
            	   image.setBackgroundResource(R.drawable.groupdown);
            	   title.setTextColor(context.getResources().getColor(R.color.red));
            	   }else{
            		 image.setBackgroundResource(R.drawable.groupleft);
            		 title.setTextColor(context.getResources().getColor(R.color.gray_color));
            	   }
             
        return view;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupEntities.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupEntities.size();
    }



	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
			if (convertView == null) {
				convertView = (View) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.childitem, null);
				holder = new ViewHolder();
				
				holder.cText = (TextView) convertView.findViewById(R.id.child_text);
				
				holder.iv_multiple = (ImageView) convertView.findViewById(R.id.iv_multiple);
				holder.childlayout=(RelativeLayout) convertView.findViewById(R.id.childlayout);
				
				
				
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		
		
		ActionListAddParentEntity groupEntity =
         		   groupEntities.get(groupPosition);
		
		// getSublist is used without a null check; getChildrenCount returns 0 for a null sublist,
		// so the list never asks for a child of such a group.
		final ActionListAddChildEntity childEntity=groupEntity.getSublist().get(childPosition);
         
               // A fresh listener per bind ties the icon to the group and child this row shows
               // now.
               holder.iv_multiple.setOnClickListener(new OnChildCheckOnclickEvent(groupPosition, childPosition, childEntity));
               
		
		holder.cText.setText(childEntity.getName());

		int guanzhu = childEntity.getExamine();

		// Examine 0 shows guanzhu_click_icon; any other value, including negative ones, shows
		// hasguanzhu_click_icon.
		if (guanzhu == 0) {
			holder.iv_multiple.setImageResource(R.drawable.guanzhu_click_icon);
		} else {
			holder.iv_multiple.setImageResource(R.drawable.hasguanzhu_click_icon);
		}

		return convertView;
	}
	
	/**
	 * Carries the indices and entity fixed at bind time to AddTypeListener; clicks are dropped
	 * while no listener is set.
	 */
	public class OnChildCheckOnclickEvent implements 	View.OnClickListener
	{
		  int groupPosition=0;
		  int childPosition=0;

		ActionListAddChildEntity actionListAddChildEntity = null;
		 public OnChildCheckOnclickEvent(int group,int child,ActionListAddChildEntity childEntity)
		 {
			 groupPosition=group;
			 actionListAddChildEntity=childEntity;
			 childPosition=child;

		 }



		@Override
		public void onClick(View v) {
			if (addTypeListener != null) {

				addTypeListener.callBackPosition(groupPosition,childPosition,actionListAddChildEntity);


			}

		}

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		ActionListAddParentEntity groupEntity =
         		   groupEntities.get(groupPosition);
		
		ActionListAddChildEntity childentity= groupEntity.getSublist().get(childPosition);
		
        // Returns the child's name string, not the entity, so callers of getChild get text.
        return childentity.getName();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		 // A null sublist counts as zero children rather than failing.
		 return  groupEntities.get(groupPosition).getSublist()!=null?groupEntities.get(groupPosition).getSublist().size():0;
	}

	
    static class ViewHolder {
        TextView cText;
        RelativeLayout childlayout = null;
        ImageView iv_multiple;
    }
    
    public  interface  AddTypeListener{

		public  void callBackPosition(int groupPosition,int childPosition, ActionListAddChildEntity childEntity);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Example: updateAdapter(1, 2, 1) sets examine to 1 on the third child of the second group,
	 * and after the redraw its icon becomes hasguanzhu_click_icon. Both indices must exist.
	 */
	public void  updateAdapter(int group,int childid,int oper)
	{
		
		ActionListAddParentEntity groupEntity =groupEntities.get(group);
		
		ActionListAddChildEntity childEntity= groupEntity.getSublist().get(childid);
		childEntity.setExamine(oper);
		notifyDataSetChanged();
		
		
	}


}
