/*
 * Shows a list of messages tied to one object and lets the user post a new one into it. onCreate
 * reads liveId, operationid and objtype from the launch extras, then initWidget builds the adapter
 * and two background actions: getMessageAction fetches the list and addMessageAction posts the
 * typed text. onLoadData checks the network and runs getMessageAction, whose listener fills the
 * adapter or shows the no-data view. Draft text for the input view is kept in shared preferences
 * under the key liveId followed by "text".
 */
package net.dravator.mainclient.activity.user;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cyraren.action.BaseAction;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.user.ContactEditorAdapter;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.user.EditorMessageListRequestParamter;
import net.dravator.mainclient.entity.user.MessageEntity;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.web.User.InterActResponse;
import net.dravator.mainclient.widget.UICommentInputView;

public class ContactEditorActivity extends BaseActivity {

	private ContactEditorAdapter adapter;
	private UICommentInputView uiCommentView;
	private Button btnSubmitMessage;
	private BaseAction getMessageAction;
	private BaseAction addMessageAction;

	/**
	 * These stay 0 when the extras bundle is missing or lacks a key, since Bundle.getInt returns 0
	 * in that case.
	 */
	private int liveId;
	private int operationid;
	private int objtype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_editor_layout);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			liveId = bundle.getInt("liveId");
			operationid = bundle.getInt("operationid");
			objtype = bundle.getInt("objtype");

		}
		showLeftButton("联系编辑", R.drawable.white_back_click);
		initXListView();
		// initNotDataView runs before initWidget because initWidget calls methods on uiNotDataView
		// straight away.
		initNotDataView();// 初始化无数据view

		initWidget();

		// The divider is transparent, so the 40-pixel height only adds spacing between items.
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.all_transparent)));
		listView.setDividerHeight(40);
	}

	private void initWidget() {
		uiNotDataView.setNodataTxt("您还没有收到任何消息哦~");
		uiNotDataView.setNoDataImg(R.drawable.message_notata_icon);
		uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
		uiCommentView.setCommentTitle("输入内容");
		uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
			// 保存草稿
			@Override
			public void showState(boolean state) {
				// On true, a non-empty stored draft for this liveId is put back into the input; on
				// false, the current content is saved, so a draft survives closing the input or
				// leaving the screen.
				if (state) {
					if (!TextUtils.isEmpty(SharedPreferencesBase.getInstance(ContactEditorActivity.this).getStrParams(liveId + "text"))) {
						uiCommentView.setContent(SharedPreferencesBase.getInstance(ContactEditorActivity.this).getStrParams(liveId + "text"));
					}
				} else {
					SharedPreferencesBase.getInstance(ContactEditorActivity.this).saveParams(liveId + "text", uiCommentView.getContent());
				}
			}

			@Override
			public void submit(String szContent) {
				// szContent is not passed on; the background action reads the text from
				// uiCommentView itself.
				alertView.showProgress(R.string.status_sending);
				addMessageAction.execute(true);
			}

			@Override
			public void cancel() {
			}
		});
		adapter = new ContactEditorAdapter(this);
		setAdater(adapter);
		btnSubmitMessage = (Button) findViewById(R.id.btnSubmitMessage);
		btnSubmitMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uiCommentView.show();
			}
		});
		getMessageAction = new BaseAction(this) {
			// Built once with the endpoint path and refilled with liveId and objtype on every run.
			EditorMessageListRequestParamter messageParamter = new EditorMessageListRequestParamter("user/getMessageList");

			@Override
			protected void doInbackground() {
				messageParamter.setObjectId(liveId);
				messageParamter.setObjectType(objtype);
				ResultModelList<MessageEntity> entity = new InterActResponse().getMessageList(messageParamter);
				// The result is handed to the action so the listener can read it back through
				// getData.
				update(entity);
			}
		};
		getMessageAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				ResultModelList<MessageEntity> entity = (ResultModelList<MessageEntity>) getMessageAction.getData();
				// On a refresh the old rows are dropped before the new ones are set; otherwise the
				// existing rows are kept.
				if (isRefresh) {
					adapter.clear();
				}
				stopRefresh();
				onErrorTips(null, entity);
				if (entity != null && entity.isSuccState()) {
					showLoadMore(false);
					List<MessageEntity> childEntitys = entity.getData();
					// An empty or missing list is treated like a failed request: the no-data view
					// appears only on a refresh and when hasData(adapter) holds.
					if (childEntitys != null && childEntitys.size() > 0) {
						adapter.setList(childEntitys, true);
					} else {
						if (isRefresh && hasData(adapter)) {
							uiNotDataView.show();
						}
					}
				} else {
					if (isRefresh && hasData(adapter)) {
						uiNotDataView.show();
					}
				}
			}
		});
		addMessageAction = new BaseAction(this) {
			@Override
			protected void doInbackground() {
				// The ids go in as decimal numbers and only the message is passed through
				// Uri.encode, so an & or = typed by the user stays inside the message value, e.g.
				// "a&b" is sent as "a%26b".
				String param = "objid=" + liveId + "&objtype=" + objtype + "&receiveid=" + operationid + "&message=" + Uri.encode(uiCommentView.getContent());
				BaseElementEntity<MessageEntity> bee = new InterActResponse().addMessage(param);
				update(bee);
			}
		};
		addMessageAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object object = addMessageAction.getData();
				if (object != null) {
					BaseElementEntity<MessageEntity> bee = (BaseElementEntity<MessageEntity>) object;
					if (bee.isSuccState()) {
						alertView.show(R.drawable.ic_req_data_emotion_succ, bee.getMessage());
						// The new message is placed first and the existing rows are copied before
						// clear runs; with 3 rows shown, the adapter ends with 4 and the new one
						// at index 0.
						List<MessageEntity> messageEntities = new ArrayList<MessageEntity>();
						messageEntities.add(bee.getData());
						messageEntities.addAll(adapter.getAlObjects());
						adapter.clear();
						adapter.setList(messageEntities, true);
						uiCommentView.submitFinish();
						// The list holds at least the one added entry here, so the no-data view is
						// always hidden on success.
						if (messageEntities.size() != 0)
							uiNotDataView.gone();
						// The stored draft is emptied only on success; after a failure it is kept.
						SharedPreferencesBase.getInstance(ContactEditorActivity.this).saveParams(liveId + "text", "");
					} else {
						alertView.show(R.drawable.ic_req_data_emotion_failure, bee.getMessage());
					}
				} else {
					alertView.show(R.drawable.ic_req_data_emotion_failure, "提交失败");
				}

			}
		});
		loadData(adapter);
	}

	@Override
	protected void onLoadData() {
		super.onLoadData();
		// Without a network the fetch is skipped: refresh stops, an error alert shows, and the
		// no-data view appears when hasData(adapter) holds.
		if (!NetWork.getNetworkStatus()) {
			stopRefresh();// 关闭刷新或者加载更多
			alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.network_error);
			if (hasData(adapter)) {// 如果不存在任何数据
				uiNotDataView.show();// 显示无数据view
			}
			return;
		}
		uiNotDataView.gone();
		// The same isRefresh flag is read again in onPostExecute to decide whether to clear the
		// adapter.
		getMessageAction.execute(isRefresh);
	}
}
