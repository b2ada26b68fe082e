/*
 * Builds the side menu: a list of menu entries loaded by LeftMenuItemAction, a search bar,
 * shortcuts to collection and settings, and a user header showing the signed-in name and avatar.
 * onCreateView wires every widget and the attention callbacks. onActivityCreated then restores the
 * saved user into MainApplication and starts the menu load, whose result fills the adapter.
 * onResume redraws the header from the application's UserModel each time the fragment returns, so
 * logins made on other screens show up here. The processed avatar bitmap is cached on the
 * application and reused by later calls.
 */
package net.dravator.mainclient.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.activity.XwxcOrZgwsActivity;
import net.dravator.mainclient.widget.ToastView;
import com.cyraren.utils.ImageLoadCallback;

import java.util.ArrayList;

import net.dravator.inter.comm.IAttentionListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.action.AttentionAction;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.LeftMenuItemAction;
import net.dravator.mainclient.activity.CollectionNewsActivity;
import net.dravator.mainclient.activity.SearchActivity;
import net.dravator.mainclient.activity.SettingActivity;
import net.dravator.mainclient.activity.UserCenterActivity;
import net.dravator.mainclient.activity.WapActivity;
import net.dravator.mainclient.adapter.LeftMenuItemAdapter;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.AttitudeEntity;
import net.dravator.mainclient.entity.LeftMenuItemEntity;
import net.dravator.mainclient.entity.UserModel;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.help.LoginHelper;
import net.dravator.mainclient.util.midea.BitMapCirUnits;
import net.dravator.mainclient.util.PackageUtil;

public class LeftMenuFragment extends CommBaseFragment implements
		View.OnClickListener {

	private TextView tvmycollection = null;
	private ImageView ivsetting = null;
	private ListView lvmentlist = null;
	private LeftMenuItemAdapter adapter = null;
	private LeftMenuItemAction leftMenuItemAction = null;
	private AttentionAction attentionAction = null;

	private TextView tvAppVer;
	private TextView tvUserLogin;
	private ImageView btnHeader;
	private TextView tvUserLoginwaring;
	private TextView tvmybaoliao;
	private TextView tvmycomment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout parameters are not applied to the
		// root view.
		View view = inflater.inflate(R.layout.user_center, null);
		initWidget(view);
		return view;
	}

	private RelativeLayout rlsearchlayout = null;

	private void initWidget(View view) {	
		// The adapter has to exist before the list is bound to it and before the attention
		// listener is attached further down.
		this.adapter = new LeftMenuItemAdapter(getActivity());
		rlsearchlayout = (RelativeLayout) view.findViewById(R.id.rlsearchlayout);
		rlsearchlayout.setOnClickListener(this);
		lvmentlist = (ListView) view.findViewById(R.id.lvmentlist);
		lvmentlist.setAdapter(adapter);
		lvmentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LeftMenuItemEntity leftMenuItemEntity = (LeftMenuItemEntity) adapter
						.getItem(position);
				// The clicked row is marked in the adapter before anything else happens. Only show
				// types "600008" and "600004" do more; a "600008" entry opens its show data in
				// WapActivity, using the entry name as title.
				adapter.updateAdapter(position);
				if (leftMenuItemEntity.getShowType().equals(
						"600008")) {
					WapActivity.wapLauncher(getActivity(),
							leftMenuItemEntity.getName(),
							leftMenuItemEntity.getShowData());
				} else if (leftMenuItemEntity.getShowType().equals(
						"600004")) {
					XwxcOrZgwsActivity.launcher(getActivity(), "1");
				}

			}
		});

		tvmybaoliao = (TextView) view.findViewById(R.id.tvmybaoliao);
		tvmycomment = (TextView) view.findViewById(R.id.tvmycomment);
		tvmybaoliao.setOnClickListener(this);
		tvmycomment.setOnClickListener(this);

		this.ivsetting = (ImageView) view.findViewById(R.id.ivsetting);
		this.ivsetting.setOnClickListener(this);
		this.tvmycollection = (TextView) view.findViewById(R.id.tvmycollection);
		this.tvmycollection.setOnClickListener(this);

		this.tvAppVer = (TextView) view.findViewById(R.id.tvAppVer);
		this.tvUserLogin = (TextView) view.findViewById(R.id.tvUserLogin);
		this.tvUserLoginwaring = (TextView) view
				.findViewById(R.id.tvUserLoginwaring);
		this.btnHeader = (ImageView) view.findViewById(R.id.ibtnUserHead);
		this.btnHeader.setOnClickListener(this);

		adapter.setAttentionListener(new IAttentionListener() {

			@Override
			public void attention(String latticeId, String idattention,
					int position) {
				// The request is sent only when LoginHelper.login returns true. Any value other
				// than "1" is sent as "0", so "2" becomes "0".
				if (LoginHelper.login(getActivity(), true)) {
					idattention = idattention.equals("1") ? "1" : "0";
					attentionAction.load(latticeId, idattention, position);
				}
			}

			@Override
			public void column(String title, String showUrl) {

			}

			@Override
			public void into_Xhjj() {

			}
		});
		// Created after the listener above is registered; that listener reads attentionAction only
		// when a row is clicked later, and by then this field is assigned.
		this.attentionAction = new AttentionAction(getActivity());

		this.attentionAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				AttitudeEntity data = (AttitudeEntity) attentionAction
						.getData();
				if (data != null) {
					// The adapter is given the opposite of the request just sent: action id "1"
					// yields flag "2", and anything else yields "1". When the response data is
					// null, nothing changes and no toast appears.
					String flag = attentionAction.getActionId().equals("1") ? "2"
							: "1";
					adapter.updateAtion(attentionAction.getPosition(), flag);
					ToastView.showToast(data.getData());
				}
			}
		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The version label is built from the installed package's versionName.
		tvAppVer.setText("V "
				+ PackageUtil.getPackageInfo().versionName + " 版本");

		String account = SharedPreferencesDao.getUserName(getActivity());
		// A stored user name stands for a previous login. The saved id, e-mail, head image URL and
		// login type are rebuilt into a UserModel here, and setUserName finds it because onResume
		// runs after this method. Integer.parseInt throws NumberFormatException if the stored id
		// is not a decimal integer.
		if (!TextUtils.isEmpty(account)) {

			String head_url_title = SharedPreferencesDao
					.getHeadUser_Image_url(getActivity());
			UserModel userModel = new UserModel(null);
			userModel.setUserName(account);
			userModel.setUserId(Integer.parseInt(SharedPreferencesDao
					.getUserId(getActivity())));
			userModel.setEmail(SharedPreferencesDao.getUserEmail(getActivity()));
			userModel.setHeadimage(head_url_title);
			userModel.setUsertype(SharedPreferencesDao.getUSER_LOGIN_TYPE(getActivity()));
			MainApplication.application.setUserModel(userModel);
		}

		// The menu is requested once per activity creation, and onPostExecute hands whatever
		// getData returns to adapter.setList.
		this.leftMenuItemAction = new LeftMenuItemAction(getActivity());
		this.leftMenuItemAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				ArrayList<Object> listDatas = (ArrayList<Object>) leftMenuItemAction
						.getData();
				adapter.setList(listDatas, true);
			}
		});
		this.leftMenuItemAction.load();
	}

	/**
	 * Starts UserCenterActivity rather than showing this fragment. The context must be an
	 * Activity, because it is cast to apply the slide transition.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public void onResume() {
		super.onResume();
		setUserName();
	}

	/**
	 * With a UserModel, this shows its name, hides the login hint and picks an avatar. Type "3001"
	 * always gets the built-in login_success image; other types use the saved head URL, or
	 * login_success when that URL is empty. Without a UserModel, it shows the login prompt, the
	 * default head image and the hint. getUsertype must be non-null here, since equals is called
	 * on it.
	 */
	public void setUserName() {
		UserModel userModel = MainApplication.application
				.getUserModel();
		if (userModel != null) {
			tvUserLogin.setText(userModel.getUserName());
			if (userModel.getUsertype().equals("3001")) {
				btnHeader.setImageResource(R.drawable.login_success);
			} else {
				String head_url_title = SharedPreferencesDao
						.getHeadUser_Image_url(getActivity());
				if (!TextUtils.isEmpty(head_url_title)) {
					doheadImageView(head_url_title);
				} else {
					btnHeader.setImageResource(R.drawable.login_success);
				}
			}

			tvUserLoginwaring.setVisibility(View.GONE);
		} else {
			tvUserLogin.setText(R.string.user_login);
			btnHeader.setImageResource(R.drawable.user_head_bg);
			tvUserLoginwaring.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Search, collection and settings each open their own screen, while the two toast entries
		// only show a message. Tapping the head calls LoginHelper.login and ignores its result.
		switch (v.getId()) {
			case R.id.rlsearchlayout:
				SearchActivity.launcher(getActivity());
				break;
			case R.id.tvmybaoliao:
				ToastView.showToast("建设中...");
				break;
			case R.id.ibtnUserHead:
				LoginHelper.login(getActivity(), true);
				break;
			case R.id.tvmycomment:
				ToastView.showToast("建设中...");
				break;
			case R.id.tvmycollection:
				CollectionNewsActivity.launcher(getActivity(),CollectionNewsActivity.class, null);
				break;
	
			case R.id.ivsetting:
				SettingActivity.launcher(getActivity());
				break;
			default:
				break;
		}
	}

	/**
	 * A bitmap already cached on MainApplication is shown at once, with no further load. Otherwise
	 * the URL is loaded, with user_head_bg as the placeholder.
	 */
	public void doheadImageView(String head_url_title) {
		if(MainApplication.getInstance_2().getHeadBitMap()!=null){
			btnHeader.setImageBitmap(MainApplication.getInstance_2().getHeadBitMap());
		}else{
			MainApplication.getInstance_2().getImageLoaderUtils().display(head_url_title, btnHeader, R.drawable.user_head_bg,new ImageLoadCallback() {
				
				@Override
				public void imageLoadFinish(ImageView iv, Bitmap bitmap, String imgPath) {
					try {
						// The loaded bitmap goes through BitMapCirUnits and is then shown and
						// cached, so the next call takes the cached branch. Any exception in this
						// step shows login_success instead.
						Bitmap newInstance = BitMapCirUnits.getIns().doHandle(bitmap);
						// 显示到界面上
						btnHeader.setImageBitmap(newInstance);
						// 缓存
						MainApplication.getInstance_2().setHeadBitMap(newInstance);
					} catch (Exception e) {
						btnHeader.setImageResource(R.drawable.login_success);
					}
				}
			});
			
		}
	}

}
