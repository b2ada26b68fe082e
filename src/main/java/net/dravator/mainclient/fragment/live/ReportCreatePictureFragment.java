/*
 * Lets a user compose a report made of text (up to 300 characters), up to four pictures and an
 * optional location, then submits it or keeps it as a draft. Pictures chosen in
 * MultiImageSelectorActivity come back as paths in mSelectPath. The handler then scales, rotates
 * and re-encodes each one into the cache folder and appends it to picList, which PictureAdapter
 * shows as a grid that ends with an add tile. Submit shows a progress dialog and runs the upload
 * Runnable on a new thread: each picture goes through sendPic, and the collected addresses go to
 * reportAction.create. A draft passed in the arguments pre-fills the form, and closing offers to
 * save through DraftReportAction. picList and mSelectPath are index-aligned and shared by every
 * path above.
 */
package net.dravator.mainclient.fragment.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.dravator.mainclient.adapter.CommBaseAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportAction;
import net.dravator.mainclient.action.User.DraftReportAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.ReportCreateActivity;
import net.dravator.mainclient.activity.live.ReportImgBrowserActivity;
import net.dravator.mainclient.activity.live.XianChangLocationActivity;
import net.dravator.mainclient.activity.sysconfig.PhotoListActivity;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.Photo;
import net.dravator.mainclient.entity.live.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateImgBean;
import net.dravator.mainclient.entity.live.ReportImgBean;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.file.FileRwUtil;
import net.dravator.mainclient.util.file.OssFileUpload;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapScaleUtil;
import net.dravator.mainclient.util.midea.BitmapUtils;
import net.dravator.mainclient.widget.ToastView;

/**
 * 发直播-图片
 */
public class ReportCreatePictureFragment extends CommBaseFragment implements
		OnClickListener {

	/**
	 * Upload helper from the application object; sendPic uses the value returned by its
	 * sendPictureFile as the uploaded picture's address.
	 */
	private OssFileUpload oss = MainApplication.getInstance().getOssUpload();
	private TextView tvSelectNum;
	private GridView gview;
	PictureAdapter adapter;
	private final String TAG = "PictureFragment";
	private ImageButton ibtnClose;
	 /**
	  * Caps both the picker's selectable count and the number of grid tiles.
	  */
	 private final int maxNum = 4;
	/**
	 * Same value as the literal 2 that onActivityResult compares against.
	 */
	private static final int REQUEST_IMAGE = 2;
	private final int DISTANCE = 20;
	/**
	 * Processed pictures in display order; grid position i, picList index i and mSelectPath index
	 * i all refer to the same picture.
	 */
	private List<ReportImgBean> picList = new ArrayList<ReportImgBean>();
	private Button btnUpdate, btnCancel;
	private EditText etContent;
	private TextView tvTips, tvAddress;
	/**
	 * Set in beforeTextChanged and read in afterTextChanged to decide whether the 300-character
	 * limit was passed.
	 */
	private CharSequence temp;// 监听前的文本
	private int editStart;// 光标开始位置
	private int editEnd;// 光标结束位置
	private final int charMaxNum = 300;// 最大输入字数
	private TextView tvSubmit;
	/**
	 * Kept as the string "0" whenever no location is chosen, and sent in that form with the report
	 * or draft.
	 */
	private String nsLat = "0", nsLng = "0";
	private String nsAddress = "", address = "";
	private View rlLocationWrapper;
	/**
	 * Grid cell edge in pixels; it must be computed before adapter.update builds its ImageViews,
	 * because each tile uses width×width layout params.
	 */
	private int width;
	/**
	 * Shared by the draft/delete prompt and the submit progress dialog, so callbacks dismiss
	 * whichever of the two was created last.
	 */
	Dialog dialog;
	/**
	 * Taken from the hosting activity's intent extra "id" and sent as docid with both the report
	 * and the draft.
	 */
	private String docid;
	private TextView submitTitle;
	private View ivLocalRight;
	private ReportAction reportAction;
	private TextView tvDelete;
	private DraftReportAction draftReportAction;
	/**
	 * Draft being edited; isFromDraft becomes true only when the fragment arguments carried one.
	 */
	private ReportSaveEntity reportSaveEntity;
	private boolean isFromDraft = false;
	private TextView tvTitle, tvYes, tvCancel;
	private String liveTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report_picture, null);
		// Forces the main container to the full screen width reported by the application.
		view.findViewById(R.id.llPicMain).getLayoutParams().width = MainApplication
				.getInstance().getScreenWidth();
		view.findViewById(R.id.llPicMain).requestLayout();
		tvSelectNum = (TextView) view.findViewById(R.id.tvSelectNum);
		gview = (GridView) view.findViewById(R.id.gview);
		tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);
		ibtnClose = (ImageButton) view.findViewById(R.id.ibtnClose);
		ibtnClose.setOnClickListener(this);
		etContent = (EditText) view.findViewById(R.id.etContent);
		etContent.addTextChangedListener(new EditChangedListener());
		rlLocationWrapper = view.findViewById(R.id.rlLocationWrapper);
		rlLocationWrapper.setOnClickListener(this);
		tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText("0/" + charMaxNum);
		tvAddress = (TextView) view.findViewById(R.id.tvAddress);
		ivLocalRight = view.findViewById(R.id.ivLocalRight);
		tvDelete = (TextView) view.findViewById(R.id.tvDelete);
		tvDelete.setOnClickListener(this);
		FileRwUtil.initFilePath(AppConstantFile.CACHE_PHOTO_DIR);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Three columns after 20dp of margin: on a 1080px-wide screen at density 3, 20dp is 60px,
		// so each cell is (1080 − 60) / 3 = 340px.
		width = (ScreenSize.getDisplay(getActivity()).getWidth() - DensityUtil
				.dip2px(getActivity(), 20)) / 3;
		super.onActivityCreated(savedInstanceState);
		// With no address, shows the arrow and hides the delete control; otherwise it shows the
		// address with the selected icon.
		if (TextUtils.isEmpty(address)) {
			ivLocalRight.setVisibility(View.VISIBLE);
			tvDelete.setVisibility(View.GONE);
		} else {
			tvAddress.setText(address);
			Drawable dr = getResources().getDrawable(
					R.drawable.xianchang_location_selected_icon);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			tvAddress.setCompoundDrawables(dr, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#ffffff"));
			ivLocalRight.setVisibility(View.GONE);
			tvDelete.setVisibility(View.VISIBLE);
		}
		// Created only after width is set; adapter must be assigned before update() runs, because
		// update reads adapter.getCount().
		adapter = new PictureAdapter();
		gview.setAdapter(adapter);
		adapter.update();
		docid = getActivity().getIntent().getStringExtra("id");
		liveTitle = getActivity().getIntent().getStringExtra("liveTitle");
		// A draft arrives under "reportSaveEntity"; initDraftData runs after the adapter exists
		// because it calls adapter.update().
		Bundle bundle = getArguments();
		if (bundle != null) {
			reportSaveEntity = (ReportSaveEntity) bundle
					.get("reportSaveEntity");
			if (reportSaveEntity != null) {
				isFromDraft = true;
				initDraftData();
			}
		}
		reportAction = new ReportAction(getActivity());
		// After create finishes, the result is read back as ResultModel<Integer> and passed to
		// onErrorTips. The dialog is dismissed, the submit button re-enabled and the close button
		// shown whether or not the call succeeded.
		reportAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				ResultModel<Integer> resultModel = (ResultModel<Integer>) reportAction
						.getData();
				onErrorTips(resultModel, null);
				if (resultModel != null) {
					if (resultModel.isSuccState()) {
						// The screen closes one second after a successful result. The draft is
						// removed only when a draft was being edited.
						handler.sendEmptyMessageDelayed(0, 1000);
						ToastView.showShort("提交成功");
						if (isFromDraft) {
							draftReportAction.del(reportSaveEntity);
						}
					}
				}
				dialog.dismiss();
				tvSubmit.setEnabled(true);
				ibtnClose.setVisibility(View.VISIBLE);
			}
		});
		draftReportAction = new DraftReportAction(getActivity());
		// When the draft action finishes with type 3 or 5, an edited draft closes the activity;
		// otherwise the form is cleared and the activity's bottom bar is shown again.
		draftReportAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				if (draftReportAction.getDoType() == 3
						|| draftReportAction.getDoType() == 5) {
					if (reportSaveEntity != null) {
						getActivity().finish();
					} else {
						delete();
						((ReportCreateActivity) getActivity())
								.setBottomVisable(View.VISIBLE);
					}
				}
			}
		});
	}

	// 有草稿给草稿赋值
	public void initDraftData() {
		// Loads the draft's pictures into picList and rebuilds mSelectPath from their stored
		// paths, so the next picker launch preselects them. An empty or null image list leaves
		// both untouched.
		if (reportSaveEntity.getImgList() != null
				&& reportSaveEntity.getImgList().size() != 0) {
			picList = reportSaveEntity.getImgList();
			adapter.update();
			for (ReportImgBean rib : picList) {
				mSelectPath.add(rib.getSrc());
			}
		}
		// An empty saved address shows the placeholder hint; only a non-empty one restores the
		// saved latitude and longitude.
		nsAddress = reportSaveEntity.getNsAddress();
		if (TextUtils.isEmpty(nsAddress)) {
			Drawable dr = getResources().getDrawable(
					R.drawable.xianchang_location_normal_icon);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			tvAddress.setCompoundDrawables(dr, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#ffffff"));
			tvAddress.setText(getResources().getString(R.string.locatin_tips));
			ivLocalRight.setVisibility(View.VISIBLE);
			tvDelete.setVisibility(View.GONE);
		} else {
			Drawable dr = getResources().getDrawable(
					R.drawable.xianchang_location_selected_icon);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			tvAddress.setCompoundDrawables(dr, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#ffffff"));
			tvAddress.setText(nsAddress);
			ivLocalRight.setVisibility(View.GONE);
			tvDelete.setVisibility(View.VISIBLE);
			nsLat = reportSaveEntity.getNsLat();
			nsLng = reportSaveEntity.getNsLng();
		}
		// A null saved content becomes empty text, and the cursor is placed at the end of whatever
		// was set.
		etContent
				.setText(reportSaveEntity.getContent() == null ? "" : reportSaveEntity
						.getContent());
		etContent.setSelection(reportSaveEntity.getContent() == null ? 0
				: reportSaveEntity.getContent().length());
	}

	/**
	 * With isDelete false it builds the "save to drafts?" prompt; with true it builds the "clear
	 * current content?" prompt. The anonymous listeners set below replace the fragment listener
	 * attached just before.
	 */
	public void initDialogView(boolean isDelete) {
		View layout = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_report_layout, null);
		tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
		tvYes = (TextView) layout.findViewById(R.id.tvYes);
		tvYes.setOnClickListener(this);
		tvCancel = (TextView) layout.findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(this);
		dialog = new Dialog(getActivity(), R.style.Dialog);
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		if (!isDelete) {
			tvCancel.setText("不保存");
			tvYes.setText("保存");
			tvTitle.setText("当前内容尚未保存，是否保存至草稿箱");
			tvYes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Snapshots the current form into a new draft, with type 6002 when pictures
					// exist and 6001 otherwise, matching the livetype chosen on submit.
					ReportSaveEntity reportSaveEntity = new ReportSaveEntity();

					reportSaveEntity.setImgList(picList);
					reportSaveEntity.setContent(etContent.getText().toString()
							.trim());
					if (picList != null && picList.size() > 0) {
						reportSaveEntity.setType(6002);
					} else {
						reportSaveEntity.setType(6001);
					}
					reportSaveEntity.setCreateTime("创建于 "
							+ SimpleDate.getYMDTime_());
					reportSaveEntity.setNsLng(nsLng);
					reportSaveEntity.setNsLat(nsLat);
					reportSaveEntity.setNsAddress(nsAddress);
					reportSaveEntity.setDocId(docid);
					reportSaveEntity.setTitle(liveTitle);
					// Reusing the edited draft's id makes update overwrite that draft instead of
					// storing a second one.
					if (isFromDraft) {
						reportSaveEntity.setId(ReportCreatePictureFragment.this.reportSaveEntity.getId());
						draftReportAction.update(reportSaveEntity);
					} else {
						draftReportAction.save(reportSaveEntity);
					}

					getActivity().finish();
				}
			});
			tvCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (reportSaveEntity != null) {
						getActivity().finish();
					} else {
						delete();
						((ReportCreateActivity) getActivity())
								.setBottomVisable(View.VISIBLE);
					}

					getActivity().finish();
				}
			});
		} else {
			tvCancel.setText("否");
			tvYes.setText("是");
			tvTitle.setText("是否删除当前内容?");
			tvYes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					delete();
				}
			});
			tvCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		// The width is applied after show() at 60% of the display width, for example 648px on a
		// 1080px display.
		if (getActivity() != null && dialog != null) {
			dialog.show();
			WindowManager wm = getActivity().getWindowManager();
			Display display = wm.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = (int) (display.getWidth() * 0.6);
			dialog.getWindow().setAttributes(lp);
		}
	}

	/**
	 * Clears the pictures and text, then resets the address icon and colour; the stored location
	 * fields are not touched here.
	 */
	private void delete() {
		picList.clear();
		adapter.update();
		etContent.setText("");
		Drawable dr = getResources().getDrawable(
				R.drawable.xianchang_location_normal_icon);
		dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
		tvAddress.setCompoundDrawables(dr, null, null, null);
		tvAddress.setTextColor(Color.parseColor("#373737"));
	}

	@Override
	public void onResume() {
		// Refreshes the "selected n/4" label each time the screen comes back.
		if (picList != null) {
			tvSelectNum.setText("已选照片" + picList.size() + "/" + maxNum);
		} else {
			tvSelectNum.setText("已选照片" + "0/" + maxNum);
		}
		super.onResume();
	}

	/**
	 * Original paths returned by the picker, passed back as its default selection and trimmed by
	 * index when the browser removes pictures.
	 */
	ArrayList<String> mSelectPath = new ArrayList<String>();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker result replaces the whole selection, so picList is emptied here and refilled by
		// handler message 1. A null list yields an empty selection.
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				mSelectPath = data.getStringArrayListExtra("select_result");
				if (mSelectPath == null) {
					mSelectPath = new ArrayList<String>();
				}
				picList.clear();
				Message msg = handler.obtainMessage();
				msg.setData(data.getExtras());
				msg.what = 1;
				handler.sendMessage(msg);
			}
		} else if (requestCode == 1789 && data != null) {
			nsAddress = data.getStringExtra("address");
			nsLat = data.getStringExtra("address_lat");
			nsLng = data.getStringExtra("address_lng");
			if (TextUtils.isEmpty(nsAddress)) {
				Drawable dr = getResources().getDrawable(
						R.drawable.xianchang_location_normal_icon);
				dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
				tvAddress.setCompoundDrawables(dr, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#ffffff"));
				tvAddress.setText(getResources().getString(
						R.string.locatin_tips));
				ivLocalRight.setVisibility(View.VISIBLE);
				tvDelete.setVisibility(View.GONE);
			} else {
				Drawable dr = getResources().getDrawable(
						R.drawable.xianchang_location_selected_icon);
				dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
				tvAddress.setCompoundDrawables(dr, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#ffffff"));
				tvAddress.setText(nsAddress);
				ivLocalRight.setVisibility(View.GONE);
				tvDelete.setVisibility(View.VISIBLE);
			}
		}
		if (resultCode == ReportImgBrowserActivity.ReportImgClose) {
			String[] arr = data.getStringExtra("result").split(",");
			for (int i = 0; i < arr.length; i++) {
				String path = arr[i].replace("file://", "");
				int delIndex = -1;
				for (int j = 0; j < picList.size(); j++) {
					if (picList.get(j)!= null && picList.get(j).getSrc().equals(path)) {
						delIndex = j;
						break;
					}
				}
				if (delIndex != -1) {
					if (mSelectPath!= null && mSelectPath.size() > delIndex) {
						mSelectPath.remove(delIndex);
					}
					
					picList.remove(delIndex);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Main-thread message hub: what 1 processes a new selection, what 0 closes the screen after a
	 * successful submit, and what 3 shows upload progress.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Each selected file is scaled, rotated by its EXIF angle and rewritten into the
				// cache folder. The name is its base name plus a random 0–999 suffix:
				// "/sdcard/IMG_1.jpg" may become CACHE_PHOTO_DIR + "IMG_1417.jpg". When
				// getFileName returns null, the name starts with "null".
				for (int i = 0; i < mSelectPath.size(); i++) {
					// 对图片进行处理
					Bitmap bit = BitmapUtils.getInstance().scaleBitmap(
							mSelectPath.get(i));
					int angle = BitmapUtils.getInstance().getExifOrientation(
							mSelectPath.get(i));
					bit = BitmapUtils.getInstance().rotateBitmap(angle, bit);

					String name = getFileName(mSelectPath.get(i))
							+ new Random(System.currentTimeMillis())
									.nextInt(1000);

					final String finalPath = AppConstantFile.CACHE_PHOTO_DIR
							+ name + ".jpg";
					LogXhs.printLog("finalPath:" + finalPath);
					BitmapUtils.getInstance().resetBitmapQuality(bit, finalPath);

					ReportImgBean bean = new ReportImgBean();
					bean.setSrc(finalPath);
					// Width and height are read back from the re-encoded file, not the original,
					// and travel with the picture to the upload.
					bean.setWidth(BitmapScaleUtil
							.getImgWidthHeight(finalPath)[0]);
					bean.setHeight(BitmapScaleUtil
							.getImgWidthHeight(finalPath)[1]);
					picList.add(bean);

				}
				adapter.update();
				if (null != picList) {
					tvSelectNum.setText("已选照片" + picList.size() + "/4");
				} else {
					tvSelectNum.setText("已选照片" + "0" + "/4");
				}
				System.gc();
			} else if (msg.what == 0) {
				if (getActivity() != null) {
					getActivity().finish();
				}
			}else if(3 == msg.what){
				// obj holds the percentage already formatted to two decimals, and arg1 is the
				// 1-based picture number.
				String value = (String) msg.obj;
				submitTitle.setText("图片"+msg.arg1+"正在提交 "+value+"%");
				
			}
		}

	};

	/**
	 * Returns the text between the last '/' and the last '.', so "/a/b.c.jpg" gives "b.c"; if
	 * either character is missing, the result is null.
	 */
	public String getFileName(String pathandname) {

		int start = pathandname.lastIndexOf("/");
		int end = pathandname.lastIndexOf(".");
		if (start != -1 && end != -1) {
			return pathandname.substring(start + 1, end);
		} else {
			return null;
		}

	}
	

	@Override
	protected String getColumnName() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSubmit:
			// A submit needs non-blank text or at least one picture.
			if (TextUtils.isEmpty(etContent.getText().toString().trim())
					&& picList.size() == 0) {
				ToastView.showLong("请上传内容");
			} else {
				// The close button is hidden and submit disabled until the result listener or an
				// upload failure restores them, which blocks a second submit while one is running.
				ibtnClose.setVisibility(View.GONE);
				tvSubmit.setEnabled(false);
				View layout = LayoutInflater.from(getActivity()).inflate(
						R.layout.dialog_submit_layout, null);
				submitTitle = (TextView) layout.findViewById(R.id.tvTitle);
				dialog = new Dialog(getActivity(), R.style.Dialog);
				dialog.setContentView(layout);
				dialog.setCancelable(false);
				dialog.show();
				WindowManager wm = getActivity().getWindowManager();
				Display display = wm.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes();
				lp.width = (int) (display.getWidth() * 0.7);
				dialog.getWindow().setAttributes(lp);
				// A Thread can be started only once, so the Thread field is run inside a new
				// Thread on each submit.
				new Thread(thread).start();
			}
			break;
		case R.id.ibtnClose:
			// getCount() of 1 means only the add tile exists, that is no pictures. With blank text
			// as well, an edited draft is deleted and the screen closes without asking; any other
			// state opens the save prompt.
			if (adapter.getCount() == 1
					&& TextUtils.isEmpty(etContent.getText().toString().trim())) {
				if (isFromDraft) {
					draftReportAction.del(reportSaveEntity);
				}
				getActivity().finish();
			}
			if (!(adapter.getCount() <= 1 && TextUtils.isEmpty(etContent
					.getText().toString().trim()))) {
				initDialogView(false);
			}
			break;
		case R.id.rlLocationWrapper:
			// The request code travels in the extras, and the result is handled by the 1789 branch
			// of onActivityResult.
			Bundle extra = new Bundle();
			extra.putInt("requestCode", 1789);
			BaseActivity.launcherForResult(getActivity(),
					XianChangLocationActivity.class, extra);
			break;
		case R.id.tvDelete:
			// Clears the location, putting latitude and longitude back to "0" so later submits and
			// drafts carry no position.
			nsAddress = "";
			address = "";
			nsLat = "0";
			nsLng = "0";
			tvAddress.setText(address);
			Drawable dr = getResources().getDrawable(
					R.drawable.xianchang_location_normal_icon);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			tvAddress.setCompoundDrawables(dr, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#b4b4b4"));
			tvAddress.setText(getResources().getString(R.string.locatin_tips));
			tvDelete.setVisibility(View.GONE);
			ivLocalRight.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Prebuilds one ImageView per tile in update() and hands them out by position in getView,
	 * ignoring convertView.
	 */
	private class PictureAdapter extends CommBaseAdapter {
		private ArrayList<ImageView> imgList = new ArrayList<ImageView>();
		ImageView img;

		public PictureAdapter() {
		}

		@Override
		public int getCount() {
			// Adds an add tile until the limit is reached: 2 pictures give 3 tiles, 4 pictures
			// give exactly 4 tiles with no add tile.
			return picList.size() != maxNum ? (picList.size() + 1) : maxNum;
		}

		public void update() {
			imgList.clear();
			// _count is the tile count: pictures plus one add tile while under maxNum, so the
			// label subtracts that tile again.
			int _count = picList.size();

			if (_count < maxNum) {// 最多上传4张
				_count++;
				tvSelectNum.setText("已选照片" + (adapter.getCount() - 1) + "/"
						+ maxNum);
			} else {
				tvSelectNum.setText("已选照片" + adapter.getCount() + "/" + maxNum);
			}
			for (int i = 0; i < _count; i++) {
				ImageView img = new ImageView(getActivity());
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
				img.setLayoutParams(params);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Each tile keeps its build-time index; the index equal to picList.size() is the
				// add tile.
				img.setOnClickListener(new PicClickListener(i));
				imgList.add(img);
			}
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Picture tiles load the local file through Picasso as a 100×100 centre crop, and the
			// last tile below the limit shows the add icon. Any exception is printed and the view
			// is still returned.
			img = imgList.get(position);
			try {
				if (position < picList.size()) {
					LogXhs.printLog("picList item:" + picList.get(position));

					Picasso.with(getActivity())
							.load(new File(picList.get(position).getSrc()))
							.placeholder(R.drawable.default_error)
							.resize(100, 100).centerCrop().into(img);
				} else {
					img.setImageResource(R.drawable.report_pic_add_click);
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}

			return img;
		}
	}

	private class PicClickListener implements OnClickListener {
		private int position;

		public PicClickListener(int _position) {
			position = _position;
		}

		@Override
		public void onClick(View v) {
			// The add tile opens the multi-image picker with camera enabled, at most maxNum
			// selections, mode 1 and the current paths preselected.
			if (position == picList.size())// 说明是添加图标
			{
				Intent intent = new Intent(getActivity(),
						MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", maxNum);
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				startActivityForResult(intent, REQUEST_IMAGE);
			} else {
				ArrayList<Photo> photos = new ArrayList<Photo>();
				for (int i = 0; i < picList.size(); i++) {
					photos.add(new Photo());
					photos.get(i).setDescriptor("");
					String filePath = "file://" + picList.get(i).getSrc();
					photos.get(i).setSmallImageLink(filePath);
				}

				Bundle extras = new Bundle();
				extras.putSerializable("list", photos);
				extras.putInt("index", position);
				PhotoListActivity.launcherForResult(getActivity(),
						ReportImgBrowserActivity.class, extras);
			}
		}

	}

	private class EditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Updates the counter as text changes, for example "12/300".
			tvTips.setText(s.length() + "/" + charMaxNum);
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = etContent.getSelectionStart();
			editEnd = etContent.getSelectionEnd();
			// When the text passes 300 characters, one character before the cursor is removed:
			// typing the 301st at the end leaves the cursor at 301, so delete(300, 301) drops it.
			if (temp.length() > charMaxNum) {
				Toast.makeText(getActivity(),
						"您输入的文字超过" + charMaxNum + "个", Toast.LENGTH_SHORT)
						.show();
				s.delete(editStart - 1, editEnd);
			}
		}
	}

	/**
	 * Runs off the main thread: it uploads each picture in order through sendPic, stops as soon as
	 * an upload reports failure, and otherwise submits the report through reportAction.
	 */
	Thread thread = new Thread() {
		@Override
		public void run() {

			// Reset on each submit because the flag is a field that a failed earlier upload may
			// have left true.
			picUploadFailed = false;
			List<ReportCreateImgBean> mediaList = new ArrayList<ReportCreateImgBean>();
			String imgAddrs = "";
			for (int i = 0; i < picList.size(); i++) {
				ReportCreateImgBean bean = new ReportCreateImgBean();
				bean.setSrc(sendPic(i, picList.get(i).getSrc()));
				// The failure callback has already restored the dialog and buttons, so returning
				// here just abandons the submit.
				if (picUploadFailed) {
					return;
				}
				bean.setWidth(picList.get(i).getWidth());
				bean.setHeight(picList.get(i).getHeight());
				mediaList.add(bean);
				imgAddrs += bean.getSrc() + ",";
			}
			// Removes the trailing comma left by the loop: "u1,u2," becomes "u1,u2"; with no
			// pictures, the string stays empty.
			if (imgAddrs.contains(",")) {
				imgAddrs = imgAddrs.substring(0, imgAddrs.length() - 1);
			}
			ReportAddRequestParamter entity = new ReportAddRequestParamter(
					"live/addreport");
			entity.setNsaddress(nsAddress);
			entity.setNslng(nsLng);
			entity.setNslat(nsLat);
			entity.setContent(etContent.getText().toString().trim());
			// Type 6002 carries both the structured list and the comma string; type 6001 sends a
			// null list and an empty string.
			if (mediaList.size() > 0) {
				entity.setLivetype(6002);
				entity.setImglistnew(mediaList);
				entity.setImglist(imgAddrs);
				LogXhs.i(TAG, "img addrs=" + imgAddrs);
			} else {
				entity.setLivetype(6001);
				entity.setImglistnew(null);
				entity.setImglist("");
			}
			entity.setDocid(docid);
			reportAction.create(entity);
		}

	};

	/**
	 * Receives the OSS path in onSuccess; sendPic returns the value of sendPictureFile, not this
	 * field.
	 */
	private String subPicName;
	/**
	 * Volatile because it is set in the upload failure callback and read by the submit thread
	 * between uploads.
	 */
	private volatile boolean picUploadFailed;

	/**
	 * Uploads one picture and reports progress and failure to the main thread through handler;
	 * index is 0-based and shown as index + 1.
	 */
	private String sendPic(final int index, String picPath) {
		final String mediaUrl = oss.sendPictureFile(picPath, new OssFileUpload.SendCallback() {
			@Override
			public void onSuccess(String result, String ossFilePath) {
				subPicName = ossFilePath;
				LogXhs.printLog(index + ":success fileName:"+ subPicName);
			}
			@Override
			public void onFailure(String err) {
				picUploadFailed = true;
				// View changes are posted to the handler so they run on the main thread.
				handler.post(new Runnable() {
					
					@Override
					public void run() {

						ToastView.showLong("上传出错");
						dialog.dismiss();
						tvSubmit.setEnabled(true);
						ibtnClose.setVisibility(View.VISIBLE);
					}
				});
			}

			@Override
			public void onProgress(long currentSize, long totalSize) {
				// Percentage of bytes sent: 512 of 2048 gives 25.0, formatted as "25.00".
				double dd = (double)(currentSize*100)/(double)totalSize;
				String value = String.format("%.2f", dd);
				Message msg = handler.obtainMessage();
				msg.obj = value;
				msg.what = 3;
				msg.arg1 = index+1;
				handler.sendMessage(msg);
			}
			@Override
			public void onPre() {
				LogXhs.printLog("开始上传准备");
			}
		});
		return mediaUrl;
	}

}
