/*
 * Shows the logged-in user's profile and lets them change the nickname, signature, sex, birthday
 * and head image. Text and sex edits go through one PersonInfoAction built in initAction. On
 * success, its callback copies the values held by the shared request parameter back into the user
 * model and refreshes the labels. A new head image is picked in SelectPicActivity and previewed as
 * a circle. It is then uploaded to object storage, and the resulting path is sent to the server by
 * a second BaseAction. When the screen is destroyed, the edited user model is written back to the
 * application.
 */
package net.dravator.mainclient.activity.user;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.utils.App;
import com.cyraren.utils.ImageLoadCallback;
import net.dravator.mainclient.widget.UIAlertView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Date;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.PersonInfoAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.SelectPicActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.user.HeadRequestParamter;
import net.dravator.mainclient.entity.user.PersonInfoRequestParamter;
import net.dravator.mainclient.entity.user.UploadImageEntity;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.file.OssFileUpload;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.UriHelper;
import net.dravator.mainclient.util.midea.BitMapCirUnits;
import net.dravator.mainclient.web.User.UserResponse;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.diglog.DialogNickName;

/**
 * @ClassName PersonInfoActivity
 * @Description 用户信息
 *
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Only the nickname, sex and birthday type constants are declared here, and none of them is
	 * referenced in this class's code.
	 */
	private static final int MOD_TYPE_BIRTHDAY = 4;// 修改用户生日
	private static final int MOD_TYPE_SEX = 3;// 修改用户性别
	private static final int MOD_TYPE_NICKNAME = 1;// 修改昵称

	private RelativeLayout rlPwd;
	private RelativeLayout rlHeader;
	private RelativeLayout rlNickname;
	private RelativeLayout rlPersonalIntro;
	private TextView tvPersonalIntro;
	private RelativeLayout rlBirthday;
	private TextView tvNickname;
	private TextView tvEmail;
	private RelativeLayout rlEmail;
	private RadioGroup rbSex;
	private RadioButton rbMale;
	private RadioButton rbFemale;
	private ImageView ivHeader;
	private TextView tvBirthday;
	private UserModel user;
	private DatePickerDialog birthdayDig = null;
	private DialogNickName dialogNickName = null;
	private DialogNickName dialogPersonalIntro = null;
	private PersonInfoAction modifyAction = null;
	private UIAlertView alertView;
	/**
	 * Built only inside the storage upload's success callback, just before the head-image action
	 * runs, because the action's background work reads it.
	 */
	private HeadRequestParamter mParamter;
	private BaseAction action;

	Calendar birthCalendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		showLeftButton("个人设置", R.drawable.white_back_click);
		// A missing application user is replaced with an empty model, so the fields below can be
		// read without null checks on the user.
		user = MainApplication.application.getUserModel();
		if (null == user) {
			user = new UserModel();
		}
		// initWidget runs before the two actions are created, but its sex listener only uses
		// modifyAction on a later user tap.
		initWidget();
		initHeaderImgAction();
		initAction();
	}

	private void initAction() {
		// Seeded with the current profile values; on success, the user model is updated from this
		// object, not from the dialog text.
		final PersonInfoRequestParamter paramter = new PersonInfoRequestParamter("user/upData");
		paramter.setPage(false);
		paramter.setUiName(user.getUsernick());
		paramter.setUiEmail("");
		paramter.setUiSex(user.getUsersex());
		paramter.setUiSignature(user.getUserSignature());
		paramter.setUserBirthday(user.getUserbirthday());
		modifyAction = new PersonInfoAction(this, paramter);
		modifyAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				alertView.showProgress(R.string.status_sending);

			}

			@Override
			public void onPostExecute() {
				Object object = modifyAction.getData();
				if (null != object) {
					// A non-null result is cast to ResultModel<String>; when its state is not
					// successful, the server's message is shown.
					ResultModel<String> bee = (ResultModel<String>) object;
					if (bee != null && bee.isSuccState()) {
						alertView.show(R.drawable.ic_req_data_emotion_succ, "修改成功");
						user.setUsernick(paramter.getUiName());
						user.setUserSignature(paramter.getUiSignature());
						user.setUsersex(paramter.getUiSex());
						user.setUserbirthday(paramter.getUserBirthday());
						tvNickname.setText(user.getUsernick());
						tvPersonalIntro.setText(user.getUserSignature());
						tvBirthday.setText(user.getUserbirthday());
					} else {
						alertView.show(R.drawable.ic_req_data_emotion_failure, bee.getMessage());
					}
				} else {
					alertView.show(R.drawable.ic_req_data_emotion_failure, "网络不给力");
				}
			}
		});

	}

	/**
	 * Opens this screen with no extras through the base launcher.
	 */
	public static void wapLauncher(Context context) {
		launcher(context, PersonInfoActivity.class, null);
	}

	public void initWidget() {
		rlBirthday = (RelativeLayout) findViewById(R.id.rlBirthday);
		rlBirthday.setOnClickListener(this);
		rlPwd = (RelativeLayout) findViewById(R.id.rlPwd);
		rlPwd.setOnClickListener(this);
		rlHeader = (RelativeLayout) findViewById(R.id.rlHeader);
		rlHeader.setOnClickListener(this);
		rlNickname = (RelativeLayout) findViewById(R.id.rlNickname);
		rlNickname.setOnClickListener(this);
		rlPersonalIntro = (RelativeLayout) findViewById(R.id.rlPersonalIntro);
		rlPersonalIntro.setOnClickListener(this);
		tvPersonalIntro = (TextView) findViewById(R.id.tvPersonalIntro);
		ivHeader = (ImageView) findViewById(R.id.ivUserHead);
		tvBirthday = (TextView) findViewById(R.id.tvBirthday);
		tvNickname = (TextView) findViewById(R.id.tvNickname);
		tvEmail = (TextView) findViewById(R.id.tvEmail);
		rbSex = (RadioGroup) findViewById(R.id.rbSex);
		rbMale = (RadioButton) findViewById(R.id.rbMale);
		rbFemale = (RadioButton) findViewById(R.id.rbFemale);
		rlEmail = (RelativeLayout) findViewById(R.id.rlEmail);

		// Parses the stored birthday into the calendar that seeds the date picker the first time
		// it is created.
		birthCalendar = SimpleDate.initBirthdayDate(user.getUserbirthday());
		tvEmail.setText(user.getUseremail());
		// The default head drawable stays in place until the remote image loads, and a loaded
		// bitmap is redrawn as a circle.
		App.getInstance().getImageLoaderUtils().display(user.getHeadimage(), ivHeader,
				R.drawable.list_item_big_head_default, new ImageLoadCallback() {

					@Override
					public void imageLoadFinish(ImageView imageView, Bitmap bitmap, String imagePath) {

						if (bitmap != null) {
							Bitmap circle = BitMapCirUnits.getIns().doHandle(bitmap);
							ivHeader.setImageBitmap(circle);
						}
					}
				});
		tvNickname.setText(user.getUsernick());
		tvPersonalIntro.setText(user.getUserSignature());
		tvBirthday.setText(user.getUserbirthday());

		// 性别（0：女；1：男；-1:未填写；）
		if (user.getUsersex() == -1) {
			// Radio states are set before the change listener is attached, so filling in the
			// current sex does not send an update; any value other than -1 or 0 shows as male.
			rbMale.setChecked(false);
			rbFemale.setChecked(false);
		} else if (user.getUsersex() == 0) {
			rbMale.setChecked(false);
			rbFemale.setChecked(true);
		} else {
			rbMale.setChecked(true);
			rbFemale.setChecked(false);
		}
		alertView = (UIAlertView) findViewById(R.id.alertView);
		rbSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rbMale) {
					modifyAction.updateSex(1);

				} else if (checkedId == R.id.rbFemale) {
					modifyAction.updateSex(0);
				}
			}
		});

		// Hides the email and password rows for any status other than "3001"; equals is called on
		// the status, so it must be non-null.
		if (user != null && !user.getUserstatus().equals("3001")) {
			rlEmail.setVisibility(View.GONE);
			rlPwd.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return super.onKeyBack(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlHeader:
			Intent selectPicIntent = new Intent(PersonInfoActivity.this, SelectPicActivity.class);
			// Request code 2001 is matched in onActivityResult to handle the picked image.
			startActivityForResult(selectPicIntent, 2001);
			break;
		case R.id.rlNickname:
			if (dialogNickName == null) {
				dialogNickName = new DialogNickName(PersonInfoActivity.this);
			}
			// The nickname dialog is reused, but its listener is replaced on every open; onSure
			// ignores its argument and reads the edit box instead.
			dialogNickName.setNickDialogListener(new DialogNickName.NickdialogListener() {
				public void onCancel() {
					dialogNickName.dismiss();
				}

				@Override
				public void onSure(String newNickName) {
					String content = dialogNickName.getEditTextContent();
					// Trimming is used only to reject blank input, and the untrimmed text is what
					// gets sent.
					if (TextUtils.isEmpty(content.trim())) {
						Toast.makeText(PersonInfoActivity.this, R.string.nickname_empty, Toast.LENGTH_SHORT).show();
					} else {
						dialogNickName.dismiss();
						modifyAction.updateNick(content);
					}
				}
			});
			dialogNickName.setEditTextContent(user.getUsernick());
			dialogNickName.setEditTextContent(dialogNickName.getEditTextContent());
			dialogNickName.show();
			WindowManager.LayoutParams params = dialogNickName.getWindow().getAttributes();
			// Sets the dialog to three quarters of the screen width, multiplying before the
			// integer division; a 1080-pixel-wide display gives 810.
			params.width = ScreenSize.getDisplay(PersonInfoActivity.this).getWidth() * 3 / 4;
			dialogNickName.getWindow().setAttributes(params);
			break;
		case R.id.rlPersonalIntro:
			// Unlike the nickname dialog, this one gets its title, hint and listener only once,
			// when it is first created.
			if (dialogPersonalIntro == null) {
				dialogPersonalIntro = new DialogNickName(PersonInfoActivity.this);
				dialogPersonalIntro.setTitletext(getString(R.string.personal_intro))
						.setEditText(getString(R.string.personal_intro_hint), false);
				dialogPersonalIntro.setNickDialogListener(new DialogNickName.NickdialogListener() {
					public void onCancel() {
						dialogPersonalIntro.dismiss();
					}

					@Override
					public void onSure(String newNickName) {
						String content = dialogPersonalIntro.getEditTextContent();
						if (TextUtils.isEmpty(content.trim())) {
							Toast.makeText(PersonInfoActivity.this, R.string.personal_intro_empty, Toast.LENGTH_SHORT).show();
						} else {
							dialogPersonalIntro.dismiss();
							modifyAction.updateSignature(content);
						}
					}
				});
			}
			dialogPersonalIntro.setPersonIntroductionDialog();
			dialogPersonalIntro.setEditTextContent(user.getUserSignature());
			dialogPersonalIntro.show();
			WindowManager.LayoutParams p = dialogPersonalIntro.getWindow().getAttributes();
			p.width = ScreenSize.getDisplay(PersonInfoActivity.this).getWidth() * 3 / 4;
			dialogPersonalIntro.getWindow().setAttributes(p);
			break;
		case R.id.rlPwd:
			launcher(PersonInfoActivity.this, UpdatePasswordActivity.class, null);
			break;
		case R.id.rlBirthday:
			// The picker is built once from birthCalendar, so later opens reuse the same dialog
			// instead of re-reading the saved birthday.
			if (birthdayDig == null) {
				birthdayDig = new DatePickerDialog(PersonInfoActivity.this, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// DatePicker months are zero-based, so index 2 becomes "03"; days below 10
						// are padded the same way, so 7 becomes "07", giving yyyy-MM-dd.
						int monthNumber = monthOfYear + 1;
						String mStr = monthNumber + "";
						if (monthNumber < 10) {
							mStr = "0" + monthNumber;
						}
						String date = year + "-" + mStr + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
						// Midnight of the chosen day is compared with the current time, so today
						// is accepted and any later day is rejected with a toast.
						Date d1Input = SimpleDate.getCurrentDate(date + " 00:00:00");
						if (d1Input.getTime() > new Date().getTime()) {
							ToastView.showShort("不能选择今天之后的日期哦");
						} else {
							modifyAction.updateBirthday(date);
						}
					}
				}, birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH));
			}
			birthdayDig.show();
			break;

		default:
			break;

		}

	}

	private void initHeaderImgAction() {

		// Sends the uploaded image path to the server in the background and passes the result to
		// update, which later makes it available through getData.
		action = new BaseAction(this) {
			@Override
			protected void doInbackground() {
				ResultModel<UploadImageEntity> resultModel = new UserResponse().submitHeadImg(mParamter);
				update(resultModel);
			}
		};
		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {

				ResultModel<UploadImageEntity> resultModel = (ResultModel<UploadImageEntity>) action.getData();
				if (resultModel != null) {
					if (resultModel.isSuccState()) {
						UploadImageEntity entity = resultModel.getData();
						if (entity != null) {
							// Only the head image URL in the model is updated, and the
							// application's cached head bitmap is set to null; the preview shown
							// in onActivityResult is kept.
							user.setHeadimage(entity.getHeadimage());
							MainApplication.getInstance().setHeadBitMap(null);

						}

					} else {
						ToastView.showLong(resultModel.getMessage());
					}
				} else {
					ToastView.showLong("网络不给力，上传失败");
				}

			}

		});

	}

	private void sendPic(String picPath) {
		// Uploads the picked file to object storage, and only a successful upload triggers the
		// server update.
		MainApplication.getInstance().getOssUpload().sendPictureFile(picPath, new OssFileUpload.SendCallback() {

			@Override
			public void onSuccess(String result, String ossFilePath) {

				mParamter = new HeadRequestParamter("user/upHead");
				mParamter.setPage(false);
				mParamter.setHeadimage(ossFilePath);

				action.execute(true);
			}

			@Override
			public void onProgress(long currentSize, long totalSize) {

			}

			@Override
			public void onPre() {

			}

			@Override
			public void onFailure(String err) {
				// Posted with runOnUiThread so the toast runs on the main thread, whatever thread
				// the failure callback arrives on.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ToastView.showLong("上传出错");
					}
				});

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; a cancelled picker changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 2001:
				Bundle extras = data.getExtras();

				if (extras != null) {

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					// SelectPicActivity returns the chosen file's path under the "filePath" extra.
					String path = data.getStringExtra("filePath");
					ByteArrayOutputStream out = new ByteArrayOutputStream();

					try {
						// The file is turned into a content Uri through UriHelper before
						// MediaStore loads it as a bitmap.
						Uri uri = UriHelper.getUriFromAndroidM_N(PersonInfoActivity.this, new File(path));
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.flush();
						out.close();
						Bitmap circle = BitMapCirUnits.getIns().doHandle(bitmap);

						ivHeader.setImageBitmap(circle);

					} catch (Exception e) {
						System.out.println(e.toString());
					}
					sendPic(path);

				}
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != user) {
			// Writes the edited model back to the application, then stores an empty string under
			// the user-info preference key.
			MainApplication.application.setUserModel(user);
			SharedPreferencesBase.getInstance(this).saveParams("xinhuaUserInfo", "");
		}

	}
}
