/*
 * Builds the user-center screen: it shows the signed-in user's name and round avatar, routes menu
 * taps to other screens, uploads a newly picked avatar, and polls for new questions on journalist
 * accounts. onResume calls resumeUserInfo, which fills the header and, for journalists, starts the
 * handler loop. That loop runs checkAction every ASK_TIME milliseconds until onPause removes the
 * pending message. onActivityResult turns the picked image into JPEG bytes in buffer and runs
 * action. The action's worker calls uploadFile, and its listener shows the returned avatar. Shared
 * preferences carry flags between these paths: askAcount and hasNewMsg for the red point, and
 * haveNewFunction for the settings marker.
 */
package net.dravator.mainclient.fragment.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.utils.App;
import com.cyraren.utils.ImageLoadCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.GaiLanActivity_ImgTxt_v400;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.news.MainHomeActivity;
import net.dravator.mainclient.activity.sysconfig.SettingActivity;
import net.dravator.mainclient.activity.user.AskMeActivity;
import net.dravator.mainclient.activity.user.CollectionNewsActivity;
import net.dravator.mainclient.activity.user.MyMailActivity_v400;
import net.dravator.mainclient.activity.user.MySubmitActivity;
import net.dravator.mainclient.activity.user.PersonInfoActivity;
import net.dravator.mainclient.activity.user.SuggessActivity;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.entity.user.UploadImageEntity;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.UserUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitMapCirUnits;
import net.dravator.mainclient.util.txt.UserNickNameShowUnits;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.News.NewsChannelResponse;
import net.dravator.mainclient.widget.ToastView;

public class UserCenterFragment extends CommBaseFragment implements View.OnClickListener {
	private final static String TAG = "UserCenterFragment";
	private TextView tvUserName;
	private ImageView ivUserHead;
	private static final int REQUEST_CODE_CAMERA = 100;
	private static final int REQUEST_CODE_FIND_LOCATION = 101;
	private BaseAction checkAction;
	private BaseAction action;
	private View llMenuWrapper;
	private ImageView ivReportV;
	private ImageView redPoint;
	private ImageView ivSettingUnclick;// 设置小红点标记

	/**
	 * 30 * 1000 gives 30000 ms between two polls once the loop is running.
	 */
	private int ASK_TIME = 30 * 1000;// 消息轮询检测时间间隔
	private final float whper = 0.679f;
	private View vTopBg = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Because it is inflated with a null parent, the root view's layout_* attributes from XML
		// are not applied.
		View view = inflater.inflate(R.layout.fragment_user_center, null);
		view.findViewById(R.id.rlAskWrapper).setOnClickListener(this);
		view.findViewById(R.id.rlCommentWrapper).setOnClickListener(this);
		view.findViewById(R.id.rlCollectionWrapper).setOnClickListener(this);
		view.findViewById(R.id.rlPushWrapper).setOnClickListener(this);
		view.findViewById(R.id.rlSettingWrapper).setOnClickListener(this);
		view.findViewById(R.id.rlAskMeWrapper).setOnClickListener(this);
		view.findViewById(R.id.rlMailWrapper).setOnClickListener(this);
		view.findViewById(R.id.rlSubmitWrapper).setOnClickListener(this);
		view.findViewById(R.id.rlPermission).setOnClickListener(this);
		view.findViewById(R.id.suggestionRL).setOnClickListener(this);

		ivSettingUnclick = (ImageView) view.findViewById(R.id.ivSettingUnclick);
		ivReportV = (ImageView) view.findViewById(R.id.ivReportV);
		redPoint = (ImageView) view.findViewById(R.id.ivRedPoint);
		ivUserHead = (ImageView) view.findViewById(R.id.ivUserHead);
		tvUserName = (TextView) view.findViewById(R.id.tvUserName);

		llMenuWrapper = view.findViewById(R.id.llMenuWrapper);
		ivUserHead.setOnClickListener(this);
		// -- 实现Title栏的缩放效果
		vTopBg = view.findViewById(R.id.vTopBg);
		// The top background is 0.757 of getScreenWidth(); for 1080 that is 817.56, truncated to 817.
		vTopBg.getLayoutParams().height = (int) (MainApplication.getInstance().getScreenWidth() * 0.757);
		// Changing the LayoutParams height alone does not trigger a new layout pass, so it is
		// requested here.
		vTopBg.requestLayout();
		return view;
	}

	private MainHomeActivity activity;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a MainHomeActivity, otherwise this cast throws ClassCastException.
		activity = (MainHomeActivity) getActivity();

		// 更新报头
		action = new BaseAction(getActivity()) {
			@Override
			protected void doInbackground() {
				// uploadFile returns the first line of the response, or "" after any failure. When
				// parsing yields no entity, the else branch shows the network toast.
				String result = uploadFile("", buffer);
				UploadImageEntity entity = (UploadImageEntity) GsonTools.getObject(result, UploadImageEntity.class);
				if (entity != null) {
					// Clearing the cached round bitmap makes doheadImageView load the new URL
					// instead of showing the old cached avatar.
					SharedPreferencesDao.saveHeadUser_Image_url(getActivity(), entity.getHeadimage());
					MainApplication.getInstance().setHeadBitMap(null);
					// update stores the entity, and the listener below reads it back through
					// action.getData().
					update(entity);
				} else {
					// The toast is posted to the main thread; this runs on a pooled worker thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							ToastView.showLong("请确认当前网络");
						}
					});
				}
			}
		};
		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Data is non-null only when the upload response parsed, so a failed upload
				// changes nothing here.
				Object data = action.getData();
				if (data != null) {
					UploadImageEntity entity = (UploadImageEntity) data;
					App.getInstance().getImageLoaderUtils().display(entity.getHeadimage(), ivUserHead, R.drawable.list_item_big_head_default, new ImageLoadCallback() {

						@Override
						public void imageLoadFinish(ImageView view, Bitmap loadedImage, String imagePath) {
							if (loadedImage != null) {
								// The loaded image is cropped round before display, and a null
								// load leaves the default drawable in place.
								Bitmap cirBitMap = BitMapCirUnits.getIns().doHandle(loadedImage);
								ivUserHead.setImageBitmap(cirBitMap);
							}
						}
					});
				}

			}
		});
		checkAction = new BaseAction(getActivity()) {
			@Override
			protected void doInbackground() {
				// The result's data is later parsed as an integer count and compared with the last
				// stored value.
				String params = "model=ask_report";
				NewsChannelResponse checkResponse = new NewsChannelResponse();
				BaseElementEntity<String> entity = checkResponse.getNavVersion(params);
				if (entity != null) {
					update(entity);
				}
			}
		};

		checkAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				BaseElementEntity<String> entityModel = (BaseElementEntity<String>) checkAction.getData();
				// A failed check stores no entity; the red point stays as it is until the next poll.
				if (entityModel == null) {
					return;
				}
				// This is the last count seen, and it starts at 0 before any poll has stored one.
				int askacount = SharedPreferencesBase.getInstance(getActivity()).getIntParams("askAcount", 0);
				try {
					// 更新请求获取数据
					int num = 0;
					LogXhs.i(TAG, "askAcount=" + entityModel.getData());
					// Example: the stored value is 3 and the server sends "5", so 5 is saved,
					// hasNewMsg becomes true and the red point shows. If the next poll sends "5"
					// again, the counts match but hasNewMsg is still true, so the point stays
					// until a tap on rlAskMeWrapper clears it. Non-numeric data is caught below
					// and changes nothing.
					num = Integer.valueOf(entityModel.getData());
					// 当前数据与上次请求数据不相同，表示有新数据
					if (num != askacount) {
						SharedPreferencesBase.getInstance(getActivity()).saveParams("askAcount", num);
						SharedPreferencesBase.getInstance(getActivity()).saveParams("hasNewMsg", true);
						redPoint.setVisibility(View.VISIBLE);
					} else {
						if (SharedPreferencesBase.getInstance(getActivity()).getBooleanParams("hasNewMsg")) {
							redPoint.setVisibility(View.VISIBLE);
						} else {
							redPoint.setVisibility(View.GONE);
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}

		});
	}

	@Override
	protected String getColumnName() {
		return null;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.ivUserHead:
			// The profile opens only when LoginHelper.login returns true. Clearing haveNewFunction
			// makes the next onResume hide the settings marker.
			if (LoginHelper.login(getActivity(), true)) {
				PersonInfoActivity.launcher(getActivity(), PersonInfoActivity.class, null);
				SharedPreferencesBase.getInstance(getActivity()).saveParams("haveNewFunction", false);
			}
			break;
		case R.id.rlAskMeWrapper:// 我的提问
			// The point is hidden and hasNewMsg cleared together, so a later poll that returns the
			// same count keeps the point hidden.
			redPoint.setVisibility(View.GONE);
			SharedPreferencesBase.getInstance(getActivity()).saveParams("hasNewMsg", false);
			AskMeActivity.launcher(getActivity(), AskMeActivity.class, null);
			break;
		case R.id.rlMailWrapper:// 我的信箱
			BaseActivity.launcher(getActivity(), MyMailActivity_v400.class, null);
			break;
		case R.id.rlSubmitWrapper:// 我的投稿
			BaseActivity.launcher(getActivity(), MySubmitActivity.class, null);
			break;
		case R.id.rlSettingWrapper:// 设置
			Intent intent1 = new Intent();
			intent1.setClass(getActivity(), SettingActivity.class);
			// Settings is started from the host activity with request code 2003, so its result
			// goes to the activity's onActivityResult, not this fragment's.
			getActivity().startActivityForResult(intent1, 2003);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
			break;
		case R.id.suggestionRL:
			SuggessActivity.launcher(getActivity());
			break;
		case R.id.rlAskWrapper:// 我的提问
			// All three FrameActivity entries differ only by title and FragmentParamEntity type.
			// The type is 2 here, 3 for comments (which need login) and 1 for push messages.
			bundle = new Bundle();
			bundle.putString("title", "我的提问");
			FragmentParamEntity param = new FragmentParamEntity();
			param.setType(2);
			bundle.putSerializable("entity", param);
			FrameActivity.launcher(getActivity(), bundle);
			break;
		case R.id.rlCommentWrapper:// 评论
			if (LoginHelper.login(getActivity(), true)) {
				bundle = new Bundle();
				bundle.putString("title", "评论");
				FragmentParamEntity param1 = new FragmentParamEntity();
				param1.setType(3);
				bundle.putSerializable("entity", param1);
				FrameActivity.launcher(getActivity(), bundle);
			}
			break;
		case R.id.rlCollectionWrapper:// 收藏
			CollectionNewsActivity.launcher(getActivity(), CollectionNewsActivity.class, null);
			break;
		case R.id.rlPushWrapper:// 推送
			bundle = new Bundle();
			bundle.putString("title", "推送消息");
			FragmentParamEntity param2 = new FragmentParamEntity();
			param2.setType(1);
			bundle.putSerializable("entity", param2);
			FrameActivity.launcher(getActivity(), bundle);
			break;
		case R.id.rlPermission: {// 免责申明
			Bundle bundle1 = new Bundle();
			// A fixed article id and news type are passed to GaiLanActivity_ImgTxt_v400.
			bundle1.putString("id", "141012");
			bundle1.putString("newsType", "1009");
			BaseActivity.launcher(getActivity(), GaiLanActivity_ImgTxt_v400.class, bundle1);
			break;
		}
		}
	}

	// 动态权限处理回调方法
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Check if the only required permission has been granted
		if (requestCode == REQUEST_CODE_CAMERA) {
			LogXhs.i(TAG, "Received response for Camera permission request.");
			// Exactly one result is expected, and either outcome is only logged.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				LogXhs.i(TAG, "CAMERA permission has now been granted. Showing preview.");
			} else {
				LogXhs.i(TAG, "CAMERA permission was NOT granted.");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeUserInfo();
		// haveNewFunction defaults to false, so the marker stays hidden until that flag is set to
		// true.
		if (SharedPreferencesBase.getInstance(getActivity()).getBooleanParams("haveNewFunction", false)) {
			ivSettingUnclick.setVisibility(View.VISIBLE);
		} else {
			ivSettingUnclick.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		// Removing message 0 stops the poll loop. For journalists, resumeUserInfo starts it again
		// on the next resume.
		handle.removeMessages(0);
		super.onPause();
	}

	// 定时轮询新消息
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message runs one check and then schedules the next, so a single message keeps
			// the loop going every 30000 ms.
			checkAction.execute(true);
			handle.sendEmptyMessageDelayed(0, ASK_TIME);
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle extras = data != null ? data.getExtras() : null;
		// Only a result with extras is processed, so a cancelled pick with no intent changes
		// nothing; the picked file path is read from the "filePath" extra.
		if (extras != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			String path = data.getStringExtra("filePath");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				Uri mImageCaptureUri = Uri.fromFile(new File(path));
				// The whole bitmap is loaded through the content resolver from a file URI built
				// from the path.
				Bitmap bp = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageCaptureUri);
				// The image is compressed as JPEG at quality 100 into baos. These bytes, not the
				// original file, are what gets uploaded.
				bp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();

				// The round preview is shown at once, before the upload has finished.
				Bitmap cirBitMap = BitMapCirUnits.getIns().doHandle(bp);
				ivUserHead.setImageBitmap(cirBitMap);
			} catch (Exception e) {
				System.out.println(e.toString());
			}
			// If loading throws, baos holds whatever was written before the failure, possibly
			// nothing, and the upload still runs with those bytes.
			buffer = baos.toByteArray();// 上传图片

			new String(buffer);
			Base64.encode(buffer, Base64.DEFAULT);

			action.execute(true);
		}
	}

	/**
	 * onActivityResult writes this buffer and action's background work reads it. It must be filled
	 * before action.execute is called.
	 */
	byte[] buffer;

	public void resumeUserInfo() {
		UserModel userModel = MainApplication.application.getUserModel();
		if (userModel != null) {
			// The nickname is used when it is non-empty, otherwise the account name; either is
			// passed through UserNickNameShowUnits before display.
			tvUserName.setText(UserNickNameShowUnits.doHandleUName(TextUtils.isEmpty(userModel.getUsernick()) ? userModel.getAccount() : userModel.getUsernick()));
			if (!TextUtils.isEmpty(userModel.getHeadimage())) {
				doheadImageView(userModel.getHeadimage());
			} else {
				ivUserHead.setImageResource(R.drawable.user_head_bg);
			}
			if (UserUtil.isJournalist(userModel)) {
				// A delay of 0 runs the first check at once, and the handler then repeats it.
				handle.sendEmptyMessageDelayed(0, 0);
				llMenuWrapper.setVisibility(View.VISIBLE);
				ivReportV.setVisibility(View.VISIBLE);

			} else {
				llMenuWrapper.setVisibility(View.GONE);
				ivReportV.setVisibility(View.GONE);
				// Users who are not journalists never see the red point, even if hasNewMsg is
				// still set.
				redPoint.setVisibility(View.GONE);
			}
		} else {
			tvUserName.setText(R.string.user_login);
			ivUserHead.setImageResource(R.drawable.user_head_bg);
			llMenuWrapper.setVisibility(View.GONE);
			ivReportV.setVisibility(View.GONE);
			redPoint.setVisibility(View.GONE);
		}
	}



	/**
	 * 显示用户报头
	 * 
	 * @param head_url_title
	 */
	public void doheadImageView(String head_url_title) {
		// The cached round bitmap is reused when present. An upload sets it to null, which forces
		// a fresh load here.
		if (MainApplication.getInstance().getHeadBitMap() != null) {
			ivUserHead.setImageBitmap(MainApplication.getInstance().getHeadBitMap());
		} else {
			MainApplication.getInstance().getImageLoaderUtils().display(head_url_title, ivUserHead, R.drawable.user_head_bg, new ImageLoadCallback() {
				@Override
				public void imageLoadFinish(ImageView view, Bitmap loadedImage, String imagePath) {
					try {
						// If the crop throws, the login_success drawable is shown and nothing is
						// cached.
						Bitmap cirBitMap = BitMapCirUnits.getIns().doHandle(loadedImage);
						ivUserHead.setImageBitmap(cirBitMap);
						MainApplication.getInstance().setHeadBitMap(cirBitMap);
					} catch (Exception e) {
						ivUserHead.setImageResource(R.drawable.login_success);
					}

				}
			});
		}
	}

	/*
	 * 上传图片
	 */
	private String uploadFile(String RUQUEST_URL, byte[] buffer) {
		// These pieces build a multipart/form-data body by hand. It consists of the boundary line,
		// the part header for field "file", a blank line, the raw bytes, a CRLF, and a closing
		// boundary ending in "--".
		String end = "\r\n";
		String twoHyphens = "--";
		String boundary = "******";
		try {
			String serverUrl = "https://api.example/v400/user/uploadavatar";
			URL url = new URL(serverUrl);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			// Chunked streaming means no content length is needed up front; 128 * 1024 gives
			// chunks of 131072 bytes.
			httpURLConnection.setChunkedStreamingMode(128 * 1024);// 128K
			// 允许输入输出流
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			// 使用POST方法
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			// The boundary in this header must match the one written into the body.
			httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
			DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
			dos.writeBytes(twoHyphens + boundary + end);
			String fileName = "test.png";
			dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + end);
			dos.writeBytes(end);

			dos.write(buffer, 0, buffer.length);
			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
			dos.flush();
			// 得到返回结果
			dos.close();
			InputStream is = httpURLConnection.getInputStream();
			InputStreamReader isr = new InputStreamReader(is, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			// Only the first line is read, so a response that spans several lines is cut short.
			String result = br.readLine();
			dos.close();
			is.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("" + e.toString());
		}
		// "" is returned after any exception, and the caller then treats the upload as failed.
		return "";
	}

}
