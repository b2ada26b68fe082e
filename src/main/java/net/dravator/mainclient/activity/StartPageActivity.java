/*
 * Launch screen that decides, from a stored pre-install flag, whether to ask for consent before
 * starting. With the flag at 0 it goes straight to intoDoHandle. Otherwise a non-cancelable dialog
 * must be answered: accepting stores the flag and proceeds, and declining terminates and finishes.
 * intoDoHandle starts an optional image download and loads the cached splash image into
 * startBitmap and the "startImg" application param. After two seconds the handler opens
 * StartImgActivity when an image has arrived, or else the guide or the main client.
 */
package net.dravator.mainclient.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.StartImgAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.file.SharedPreferencesDao;

/**
 * 启动页面
 */
public class StartPageActivity extends BaseActivity {

	private StartImgAction startImgAction;
	private Bitmap startBitmap;

	private Dialog dialog;
	private TextView btnCancel, btnUpdate,tvshowwarning,tvUpdateContent;

	/**
	 * Starts checked; each tap on tvshowwarning flips it and swaps the checkbox drawable.
	 */
	private boolean ischeck = true;// 不再提示的选中状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);

		/**
		 * 判断是否是预装并且没有提示过标志
		 */
		if (SharedPreferencesDao.getYUZHUANG_KEYCONFIG(StartPageActivity.this) == 0) {// 线上版本
			intoDoHandle();
		} else {// 预装版本 并且 没有进入程序提示选择框
			// 预装版本 提示弹窗
			initUpdateDialogView();
			dialog.show();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			// Widens the dialog after show(); for a 1080-pixel-wide display, 1080 * 0.95 = 1026.0
			// truncates to 1026.
			p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
			dialog.getWindow().setAttributes(p); // 设置生效
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return true;
	}

	public static void launcher(Context context) {
		launcher(context, StartPageActivity.class, null);
	}

	/**
	 * 预装版本 提示弹窗
	 */
	public void initUpdateDialogView() {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mInflater.inflate(R.layout.yuzhuang_dialog, null);

		tvshowwarning = (TextView) layout.findViewById(R.id.tvshowwarning);
		tvUpdateContent = (TextView) layout.findViewById(R.id.tvUpdateContent);
		btnUpdate = (Button) layout.findViewById(R.id.btnUpdate);
		tvUpdateContent.setText("尊敬的用户，本应用需要建立数据链接并提供信息推送服务，所产生的流量费用将根据您的套餐资费标准收取，详情请咨询手机运营商；本应用也将使用您的位置信息。您是否同意？");
		btnCancel = (Button) layout.findViewById(R.id.btnCancel);
		dialog = new Dialog(this, R.style.update_dialog_style);
		dialog.setContentView(layout);
		dialog.setCancelable(false);

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Declining consent terminates the application and closes this screen without ever
				// reaching intoDoHandle.
				MainApplication.application.onTerminate();
				finish();
			}
		});

		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Saves 0 while the box is checked and 1 once it is unchecked.
				SharedPreferencesDao.saveYUZHUANG_KEYCONFIG(StartPageActivity.this, ischeck ? 0 : 1);
				intoDoHandle();
			}
		});
		tvshowwarning.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The drawable chosen is for the state after this tap: while ischeck is true the
				// unchecked image is shown, then the flag flips.
				Drawable drawable= getResources().getDrawable(ischeck?R.drawable.check_no:R.drawable.check_on);
				
	             // setCompoundDrawables draws nothing without bounds, so they are set to the
	             // drawable's own minimum size.
	             drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   
	             tvshowwarning.setCompoundDrawables(drawable, null, null, null);
	             ischeck=!ischeck;
			}
		});
	}
	
	/**
	 * 具体启动操作
	 */
	public void intoDoHandle() {
		// The two-second timer is scheduled first, so the handler runs whether or not the image
		// load below has finished; a load that ends later leaves startBitmap null at that moment.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 2000);
		if (MainApplication.application.isHasNetWork()) {// 网络已经连接 启动
			startImgAction = new StartImgAction(this);
			startImgAction.startImageDownload();
		}

		// The field is replaced here, so the listener's getData call reads this load instance, not
		// the download instance above, which has no listener.
		startImgAction = new StartImgAction(this);
		startImgAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = startImgAction.getData();
				if (object != null) {
					startBitmap = (Bitmap) object;
					MainApplication.application.setParam("startImg", startBitmap);
				}
			}
		});

		startImgAction.startImageLoad();
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			/**
			 * 判断是否有启动页
			 */
			if (startBitmap != null) {
				// StartImgActivity picks the bitmap up from the "startImg" param set in
				// onPostExecute.
				launcher(StartPageActivity.this, StartImgActivity.class, null);
				finish();
			} else {
				boolean isFirst = SharedPreferencesDao.getNewHandLead(StartPageActivity.this);
				// A false result is saved as true before the guide opens, so later launches go to
				// the main client with tag 0.
				if (isFirst) {
					MainClientActivity.launcher(StartPageActivity.this, 0);
				} else {
					SharedPreferencesDao.saveNewHandLead(StartPageActivity.this, !isFirst);
					NewHandLeadActivity.launcher(StartPageActivity.this, false);
				}
				finish();// 跳转到下一步
			}
			return false;
		}
	});

}
