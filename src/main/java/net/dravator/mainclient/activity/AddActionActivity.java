/*
 * Lists followable items in an expandable list and lets the user follow or unfollow each one. An
 * AddActionAction loads the list at startup while a loading view is shown. A tap on an item
 * reaches callBackPosition through the adapter's AddTypeListener. That method records the item's
 * group and child positions and the chosen operation, then starts an AttentionAction. When that
 * action reports success, the stored positions and operation are applied to the adapter and then
 * reset.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import net.dravator.mainclient.widget.ToastView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.AddActionAction;
import net.dravator.mainclient.action.AttentionAction;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.adapter.ExpandBaseAdapter;
import net.dravator.mainclient.entity.ActionListAddChildEntity;
import net.dravator.mainclient.entity.ActionListAddEntity;
import net.dravator.mainclient.entity.AttitudeEntity;

public class AddActionActivity extends BaseActivity implements View.OnClickListener,ExpandBaseAdapter.AddTypeListener {
	private Button btnRight;
	private ExpandableListView layoutExListView = null;
	private ExpandBaseAdapter expandBaseAdapter = null;
	private AddActionAction addActionAction = null;
	private LinearLayout llloading = null;
	private AttentionAction attentionAction=null;
	/**
	 * tempOper, groupId and childId carry the pending request from callBackPosition to the
	 * AttentionAction listener; they are reset to 0 only after a successful response.
	 */
	private int tempOper=0;
	private int groupId=0;
	private int childId=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_action_activity);
		initWidget();
	}

	public static void wapLauncher(Context context) {
		launcher(context, AddActionActivity.class, null);
	}

	public void initWidget() {
		showLeftButton("添加关注", R.drawable.white_back_click);
		expandBaseAdapter = new ExpandBaseAdapter(this);
		llloading = (LinearLayout) findViewById(R.id.llloading);
		layoutExListView = (ExpandableListView) findViewById(R.id.layoutExListView);
		layoutExListView.setAdapter(expandBaseAdapter);
		expandBaseAdapter.setAddTypeListener(this);
		layoutExListView.setGroupIndicator(null);
		layoutExListView.setDivider(null);
		addActionAction = new AddActionAction(this);
		// The listener is registered before load(true), so the loading view and the list update
		// are hooked up before the first run.
		addActionAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				llloading.setVisibility(View.VISIBLE);

			}

			@Override
			public void onPostExecute() {
				llloading.setVisibility(View.GONE);
				ActionListAddEntity addActionEntity = (ActionListAddEntity) addActionAction.getData();
				if (addActionEntity != null) {
					expandBaseAdapter.setList(addActionEntity.getData(),true);
				}

			}

		});
		addActionAction.load(true);
		
		attentionAction=new AttentionAction(this);
		attentionAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				
			}
			@Override
			public void onPostExecute() {
				
				AttitudeEntity attitudeEntity= (AttitudeEntity) attentionAction.getData();
				
				// A null entity or any state other than success leaves the list and the pending
				// fields unchanged, so the next tap overwrites them.
				if(attitudeEntity != null && attitudeEntity.getState().equals("success")){
					expandBaseAdapter.updateAdapter(groupId,childId,tempOper);
					ToastView.showToast(attitudeEntity.getData());

					groupId=0;
					childId=0;
					tempOper=0;
				}
							
			}

		});
		

	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return super.onKeyBack(keyCode, event);
	}

	public void disableView() {
		btnRight.setClickable(false);

	}

	public void enableView() {
		btnRight.setClickable(true);

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void callBackPosition(int groupposition, int childposition,ActionListAddChildEntity actionListAddChildEntity) {
		groupId=groupposition;
		childId=childposition;
		// A null entity still updates groupId and childId but sends no request.
		if (actionListAddChildEntity!=null) {
		// The operation is the opposite of the item's current examine value: 0 gives 1 and any
		// other value gives 0. It is sent as text, such as "1".
		tempOper=actionListAddChildEntity.getExamine()==0?1:0;
		attentionAction.load(actionListAddChildEntity.getId(), tempOper+"", 0);
		}
	}

}
