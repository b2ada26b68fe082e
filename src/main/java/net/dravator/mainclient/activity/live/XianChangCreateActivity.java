/*
 * Composes an on-site report from a topic, a summary and an optional picked location, either
 * starting empty or filled from a local draft passed in the intent. Submitting posts the fields on
 * a background action; on success it deletes the source draft, sets isSubmitSuccess and closes one
 * second later through handle. Every exit goes through the overridden finish(), which shows a
 * save-to-drafts dialog while trimmed topic or summary is non-empty. Both dialog buttons end in
 * delete(), which empties the inputs so the repeated finish() closes directly. The location picker
 * result sets address, nslat and nslng, and the delete button clears them again.
 */
package net.dravator.mainclient.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.BaseAction.TaskListener;
import net.dravator.mainclient.action.Live.DraftLiveAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.mvp.model.entity.sqlite.LiveSaveEntity;
import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.web.Live.LiveReportResponse;
import net.dravator.mainclient.widget.ToastView;

public class XianChangCreateActivity extends Activity implements OnClickListener
{
	private ImageButton ibtnBack;
	private View rlBottomWrapper, ivLocalRight;
	private TextView tvAddress, tvTips, tvSubmit, tvDelete;
	private EditText etContent, etTopic;
	private BaseAction submitAction;
	private int editStart;
	private int editEnd;
	/**
	 * Summary limit, shown in the counter as "n/75" and enforced in afterTextChanged.
	 */
	private final int charMaxNum = 75;
	/**
	 * Topic limit, enforced in afterTextChanged with no counter.
	 */
	private final int charTitleMaxNum = 28;
	/**
	 * Shared by both watchers: set in beforeTextChanged and read for the length check in
	 * afterTextChanged.
	 */
	private CharSequence temp;
	private String topic;
	private String summary;
	/**
	 * Coordinates start empty, and the delete button resets them to empty when the location is
	 * removed.
	 */
	private String nslng = "";
	private String nslat = "";

	private TextView tvTitle, tvYes, tvCancel;
	private Button btnUpdate, btnCancel;
	private Dialog dialog;

	/**
	 * Set only after a successful submit, so finish() closes without offering to save a draft.
	 */
	private boolean isSubmitSuccess = false;

	/**
	 * Also decides whether saving updates the existing draft by id or inserts a new one, and
	 * whether a successful submit deletes the draft.
	 */
	private boolean isFromDraft = false; // 是否是本地草稿

	private String address = "";

	private DraftLiveAction draftLiveAction;

	/**
	 * Draft read from the intent; its id is reused when the dialog updates the draft.
	 */
	private LiveSaveEntity liveSaveEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xian_chang_create);
		initView();
		// 网络请求的Action
		submitAction = new BaseAction(this)
		{
			@Override
			protected void doInbackground()
			{
				// The fields are sent in this order: topic, summary, nslng, nslat, nsaddress.
				// Values are URL-encoded.
				String args = "topic=" + Uri.encode(topic) + "&summary=" + Uri.encode(summary) + "&nslng=" + Uri.encode(nslng) + "&nslat=" + Uri.encode(nslat) + "&nsaddress=" + Uri.encode(address);
				// The response is handed to the action with update, and onPostExecute reads it
				// back through getData.
				BaseElementEntity<String> model = new LiveReportResponse().submitXianChang(args);
				update(model);
			}
		};

		submitAction.setTaskListener(new TaskListener()
		{
			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onPostExecute()
			{
				Object object = submitAction.getData();
				// A null or non-entity result is reported as a network error; a failed entity
				// shows the server message instead.
				if (object != null && object instanceof BaseElementEntity)
				{
					BaseElementEntity<String> bee = (BaseElementEntity<String>) object;
					if (bee.isSuccState())
					{
						// Closing is deferred one second; isSubmitSuccess is set below before the
						// message can run, so that finish() skips the save prompt.
						handle.sendEmptyMessageDelayed(0, 1000);
						ToastView.showLong("现场创建成功");
						isSubmitSuccess = true;
						if (isFromDraft)
							draftLiveAction.del(liveSaveEntity);
					}
					else
					{
						ToastView.showLong("" + bee.getMessage());
					}
				}
				else
				{
					ToastView.showLong("网络异常");
				}
			}
		});

		draftLiveAction = new DraftLiveAction(this);

		// initView runs first, so address is non-empty here only when the draft supplied one; a
		// null draft address counts as empty.
		if (TextUtils.isEmpty(address))
		{
			ivLocalRight.setVisibility(View.VISIBLE);
			tvDelete.setVisibility(View.GONE);
		}
		else
		{
			tvAddress.setText(address);
			Drawable rightDrawable = getResources().getDrawable(R.drawable.xianchang_location_selected_icon);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
			tvAddress.setCompoundDrawables(rightDrawable, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#333333"));
			ivLocalRight.setVisibility(View.GONE);
			tvDelete.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds views and click targets, and gives the topic and summary fields separate watchers
	 * (state 0 and 1). If a draft is present, it copies the draft into the fields and shows null
	 * strings as empty.
	 */
	private void initView()
	{
		rlBottomWrapper = findViewById(R.id.rlBottomWrapper);
		rlBottomWrapper.setOnClickListener(this);
		ivLocalRight = findViewById(R.id.ivLocalRight);
		tvDelete = (TextView) findViewById(R.id.tvDelete);
		tvDelete.setOnClickListener(this);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvTips = (TextView) findViewById(R.id.tvTips);
		etContent = (EditText) findViewById(R.id.etContent);

		etContent.addTextChangedListener(new EditChangedListener(1));
		etTopic = (EditText) findViewById(R.id.etTopic);
		etTopic.addTextChangedListener(new EditChangedListener(0));
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(this);

		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null)
		{
			// Without this extra the screen stays in new-report mode with empty defaults.
			liveSaveEntity = (LiveSaveEntity) getIntent().getSerializableExtra("liveSaveEntity");
			if (liveSaveEntity != null)
			{
				isFromDraft = true;
				topic = liveSaveEntity.getTopic();
				summary = liveSaveEntity.getSummary();
				nslng = liveSaveEntity.getNslng();
				nslat = liveSaveEntity.getNslat();
				address = liveSaveEntity.getNsaddress();

				etTopic.setText(topic == null ? "" : topic);
				etContent.setText(summary == null ? "" : summary);
				tvAddress.setText(address == null ? "" : address);

			}
		}
	}

	/**
	 * Builds and shows a new non-cancelable dialog on each call. "Save" writes the current topic,
	 * summary and location as a draft, updating by the old id when editing a draft, and "Don't
	 * save" discards. Both then call delete().
	 */
	public void initDialogView()
	{
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_report_layout, null);
		tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
		tvYes = (TextView) dialogView.findViewById(R.id.tvYes);
		tvYes.setOnClickListener(this);
		tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(this);

		dialog = new Dialog(this, R.style.Dialog);
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);

		tvCancel.setText("不保存");
		tvYes.setText("保存");
		tvTitle.setText("当前内容尚未保存，是否保存至草稿箱");
		// Replaces the activity-level listener set on tvYes a few lines above.
		tvYes.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
				LiveSaveEntity entity = new LiveSaveEntity();
				entity.setTopic(topic);
				entity.setNsaddress(address);
				entity.setNslat(nslat);
				entity.setNslng(nslng);
				entity.setSummary(summary);
				entity.setCreateTime("创建于 " + SimpleDate.getYMDTime_());
				if (isFromDraft)
				{
					entity.setId(liveSaveEntity.getId());
					draftLiveAction.update(entity);
				}
				else
				{
					draftLiveAction.save(entity);
				}
				XianChangCreateActivity.this.delete();

			}
		});
		tvCancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
				XianChangCreateActivity.this.delete();
			}
		});
		if (dialog != null)
		{
			dialog.show();
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			LayoutParams lp = dialog.getWindow().getAttributes();
			// For example, a display 1080 px wide gives a dialog 648 px wide.
			lp.width = (int) (display.getWidth() * 0.6); // 宽度设置为屏幕的0.6
			dialog.getWindow().setAttributes(lp);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Hides the keyboard, then opens the location picker, whose result arrives in
		// onActivityResult.
		case R.id.rlBottomWrapper:
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rlBottomWrapper.getWindowToken(), 0);
			BaseActivity.launcherForResult(this, XianChangLocationActivity.class, null);
			break;

		// Goes through the overridden finish(), so unsaved text triggers the draft dialog.
		case R.id.ibtn_back:
			finish();
			break;
		case R.id.tvSubmit:
			// Fields are captured trimmed before execute because the background task reads them.
			// Only the topic is required, and an empty summary is sent.
			topic = etTopic.getText().toString().trim();
			summary = etContent.getText().toString().trim();
			if (!TextUtils.isEmpty(topic))
			{
				submitAction.execute(true);
			}
			else
			{
				ToastView.showLong("请输入标题");
			}
			break;
		case R.id.tvDelete:
			// Removes the picked location and restores the grey placeholder text and icon.
			address = "";
			nslat = "";
			nslng = "";
			tvAddress.setText(address);
			Drawable rightDrawable = getResources().getDrawable(R.drawable.xianchang_location_normal_icon);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
			tvAddress.setCompoundDrawables(rightDrawable, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#b4b4b4"));
			tvAddress.setText(getResources().getString(R.string.locatin_tips));
			tvDelete.setVisibility(View.GONE);
			ivLocalRight.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Any message closes the screen; it is only posted after a successful submit.
	 */
	private Handler handle = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			finish();
			super.handleMessage(msg);
		}
	};

	/**
	 * Only resultCode 1 is treated as a picker result, whatever the requestCode. An empty address
	 * restores the placeholder, and any other address shows the selected icon and the delete
	 * button.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1)
		{
			address = data.getStringExtra("address");
			nslat = data.getStringExtra("address_lat");
			nslng = data.getStringExtra("address_lng");
			if (TextUtils.isEmpty(address))
			{
				Drawable rightDrawable = getResources().getDrawable(R.drawable.xianchang_location_normal_icon);
				rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
				tvAddress.setCompoundDrawables(rightDrawable, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#b4b4b4"));
				tvAddress.setText(getResources().getString(R.string.locatin_tips));
				ivLocalRight.setVisibility(View.VISIBLE);
				tvDelete.setVisibility(View.GONE);
			}
			else
			{
				Drawable rightDrawable = getResources().getDrawable(R.drawable.xianchang_location_selected_icon);
				rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
				tvAddress.setCompoundDrawables(rightDrawable, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#333333"));
				tvAddress.setText(address);
				ivLocalRight.setVisibility(View.GONE);
				tvDelete.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * state 0 watches the topic field and state 1 watches the summary field.
	 */
	private class EditChangedListener implements TextWatcher
	{
		private int state;

		public EditChangedListener(int _state)
		{
			state = _state;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			if (state == 1)
			{
				// Counts the current length, for example 10 characters gives "10/75".
				tvTips.setText(s.length() + "/" + charMaxNum);
			}
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			if (state == 0)
			{
				editStart = etTopic.getSelectionStart();
				editEnd = etTopic.getSelectionEnd();
				// When over the limit, deletes from one before the selection start to its end, for
				// example a 29-character topic with the cursor at 29 loses character 29, then
				// writes the text back.
				if (temp.length() > charTitleMaxNum)
				{
					Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_LONG).show();
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					etTopic.setText(s);
					etTopic.setSelection(tempSelection);
				}
			}
			else if (state == 1)
			{
				editStart = etContent.getSelectionStart();
				editEnd = etContent.getSelectionEnd();
				if (temp.length() > charMaxNum)
				{
					Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_LONG).show();
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					etContent.setText(s);
					etContent.setSelection(tempSelection);
				}
			}
		}
	}

	/**
	 * Emptying both inputs makes the following finish() find nothing to save and close without
	 * showing the dialog again.
	 */
	private void delete()
	{
		etTopic.setText("");
		etContent.setText("");
		tvAddress.setText("");
		nslat = "";
		nslng = "";
		finish();
	}

	/**
	 * Back, delete() and the delayed handler all pass through here. Before a successful submit, a
	 * non-empty trimmed topic or summary opens the draft dialog instead of closing.
	 */
	@Override
	public void finish()
	{
		if (!isSubmitSuccess)
		{
			topic = etTopic.getText().toString().trim();
			summary = etContent.getText().toString().trim();
			if (TextUtils.isEmpty(topic) && TextUtils.isEmpty(summary))
			{
				super.finish();
			}
			else
			{
				initDialogView();
			}
		}
		else
		{
			super.finish();
		}
	}

}
