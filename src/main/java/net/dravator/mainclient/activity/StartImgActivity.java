/*
 * Shows the splash bitmap that the launch screen left in the application under "startImg", then
 * moves on after three seconds or on a tap, whichever comes first. A background thread sleeps and
 * then posts message 0 to a handler on the main thread. A tap sets tag to 1, interrupts that sleep
 * and posts the same message at once. The handler sends first-time users to the new-hand guide and
 * everyone else to the main client, passing tag along. A download button saves the image through
 * StartImgAction and reports the result by toast.
 */
package net.dravator.mainclient.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.StartImgAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.util.file.FileRwUtil;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.help.BitmapRecycle;
import net.dravator.mainclient.widget.ToastView;

public class StartImgActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivStartImg;
	private StartImgAction startImgAction;

	private IntoThread intoThread = null;
	/**
	 * 0 when the timer reaches the handler, 1 when a tap does; the value is handed to
	 * MainClientActivity.launcher.
	 */
	private int tag = 0;
	private ImageButton ibtnDownload;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_pager_activity);

		ibtnDownload = (ImageButton) findViewById(R.id.ibtnDownload);
		ibtnDownload.setVisibility(View.VISIBLE);
		ibtnDownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving needs external storage, so without it the action is never started and
				// only a failure toast shows.
				if (FileRwUtil.sdcardState()) {
					startImgAction.saveLocal();
				} else {
					ToastView.showToast("下载失败,存储卡不存在");
				}
			}
		});
		ivStartImg = (ImageView) findViewById(R.id.ivStartImg);
		ivStartImg.setOnClickListener(this);

		// The param is removed once it is read, so the application no longer holds the bitmap;
		// this activity recycles it in onDestroy.
		Object object = MainApplication.application.getParam("startImg");
		if (object != null) {
			bitmap = (Bitmap) object;
			ivStartImg.setImageBitmap(bitmap);
			MainApplication.application.removeParam("startImg");
		}

		intoThread = new IntoThread();
		intoThread.start();

		startImgAction = new StartImgAction(this);
		startImgAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = startImgAction.getData();
				if (object != null) {
					boolean save = (Boolean) object;
					if (save) {
						ToastView.showToast("保存成功");
					} else {
						ToastView.showToast("保存失败");
					}
				} else {
					ToastView.showToast("保存失败");
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is cleared before recycling so it never draws a recycled bitmap.
		ivStartImg.setImageBitmap(null);
		BitmapRecycle.recycle(bitmap);
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public void onClick(View v) {
		tag = 1;
		intoThread.interrupt();
		handler.sendEmptyMessage(0);
	}

	public class IntoThread extends Thread {
		public void run() {
			super.run();
			try {
				sleep(3000);
				handler.sendEmptyMessage(0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			boolean isFirst = SharedPreferencesDao.getNewHandLead(StartImgActivity.this);
			if (isFirst) {
				MainClientActivity.launcher(StartImgActivity.this, tag);
				finish();
			} else {
				SharedPreferencesDao.saveNewHandLead(StartImgActivity.this, !isFirst);
				NewHandLeadActivity.launcher(StartImgActivity.this, false);
				finish();
			}
			return false;
		}
	});
}
