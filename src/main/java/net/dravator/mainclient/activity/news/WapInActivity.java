/*
 * Shows a news item in a WapInFragment, with back and share buttons. When given an entity with an
 * id, or a plain id extra, it chains two background BaseActions. The first fetches a DetailerModel
 * from detailUrl plus news/detail.js; the second fetches that model's url and parses a
 * NewsDetailEntity_v4, whose link URL the fragment then loads. A failed step, or store state 4,
 * loads a bundled error page. An entity with only a URL passes that URL to the fragment as its
 * "url" argument, and sharing uses the parsed detail when present, otherwise the intent's title,
 * url and image.
 */
package net.dravator.mainclient.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.WelcomeActivity;
import net.dravator.mainclient.entity.news.DetailerModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity_v4;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.syscofig.WapInFragment;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.OkHttpHelper;

public class WapInActivity extends BaseActivity implements View.OnClickListener {
	private String title = " ";
	private WapInFragment fragment = null;
	/**
	 * Holds the entity's value, and is used as the share URL in both share branches.
	 */
	String url = "";
	String id;
	String shareImg = null;
	private BaseAction acton;
	private BaseAction detailTwoAction;
	DetailerModel detailerModel;
	NewsDetailEntity_v4 detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inwap);
		// The base address comes from the preference key "detailurl", with a fallback host when
		// that key is unset or empty. It is set before acton runs, because acton builds its
		// request URL from it.
		detailUrl = SharedPreferencesBase.getInstance(this).getStrParams(
				"detailurl", "");
		if(TextUtils.isEmpty(detailUrl)){
		 detailUrl = "https://api.newsclient.example/";
		}

		ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		ImageButton btnRight = (ImageButton) findViewById(R.id.ibtnShare);
		btnRight.setOnClickListener(this);

		detailTwoAction = new BaseAction(WapInActivity.this) {

			@Override
			protected void doInbackground() {
				// detailerModel is set in acton's onPostExecute before this action is executed, so
				// it is present on the normal path.
				if (detailerModel != null) {
					String url = detailerModel.getUrl();

					String jsonStr = null;
					try {
						jsonStr = OkHttpHelper.getInstance().get(url, null);
						// cut the JSON object out of the wrapped response
						int start = jsonStr.indexOf("{");
						// Keeps the text from the first "{" through the last "}". For cb({"a":1});
						// start is 3, end is 10 and the result is {"a":1}.
						int end = jsonStr.lastIndexOf("}") + 1;
						if(start > end || start <= 0 || end <= 0){
							return;
						}
						String _s = jsonStr.toString().substring(start, end);
						detail = GsonTools.getObject(_s,
								NewsDetailEntity_v4.class);
						// The parsed object is passed to update and also kept in the detail field,
						// which onPostExecute and the share button read.
						if (detail != null) {
							NavChildEntity sub = new NavChildEntity();
							sub.setId("" + detail.getRecommentcolumnid());
							update(detail);
						}

					} catch (Exception e) {
						Log.e("detail", e.toString());
					}

				}
			}
		};
		detailTwoAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				Log.e("detail", "twoStart");
			}

			@Override
			public void onPostExecute() {
				// A non-null result means detail was parsed, so the fragment loads its link URL;
				// otherwise the bundled error page is shown.
				Object object = detailTwoAction.getData();
				if (object != null) {
					try {
					
						Log.e("detail", "tworesult");
						fragment.loadUrl(detail.getLinkurl());

						Log.e("detail", "twoComplete");
					} catch (Exception e) {
						System.out.println(e.toString());
					}
				} else {
					fragment.loadUrl("file:///android_asset/detail/detail/error/index.html");
				}
			}
		});

		acton = new BaseAction(WapInActivity.this) {

			@Override
			protected void doInbackground() {
				String url = detailUrl + "news/detail.js?type=1&docid=" + id;
				String jsonStr = OkHttpHelper.getInstance().get(url, null);
				update(GsonTools.getObject(jsonStr, DetailerModel.class));
			}
		};
		acton.setTaskListener(new BaseAction.TaskListener() {
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Log.e("detail", "oneresult");
				Object object = acton.getData();
				if (object != null) {
					detailerModel = (DetailerModel) object;
					// Store state 4 skips the second request and shows the error page; any other
					// state starts detailTwoAction.
					if (detailerModel.getStorestate() == 4) {
						fragment.loadUrl("file:///android_asset/detail/detail/error/index.html");
					} else {
						detailTwoAction.execute(true);
					}
				} else {
					fragment.loadUrl("file:///android_asset/detail/detail/error/index.html");
				}
			}
		});

		fragment = new WapInFragment();
		Bundle bundle = getIntent().getExtras();

		// With no extras at all, the fragment is added with no url argument and no request starts.
		if (bundle != null) {
			title = bundle.getString("title");
			if (TextUtils.isEmpty(title)) {
				title = " ";
			}
			tvTitle.setText(title);
			FragmentParamEntity params = (FragmentParamEntity) bundle
					.getSerializable("entity");
			shareImg = bundle.getString("shareImg");
			if (params != null) {
				url = (String) params.getEntity();
				id = params.getId();
				// With an id, the page URL comes from the two-step lookup; the url argument is set
				// only when there is no id, so the two sources never both apply.
				if (!TextUtils.isEmpty(id))
					acton.execute(true);

				if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(url)) {
					Bundle extras = new Bundle();
					extras.putString("url", url);
					fragment.setArguments(extras);
				}
			} else {
				// Without an entity, the id comes from the "id" extra, and acton runs even when
				// that id is null or empty.
				id = getIntent().getStringExtra("id");
				if (TextUtils.isEmpty(title)) {
					title = " ";
				}
				tvTitle.setText(title);
				acton.execute(true);
			}

		}

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.flFragment, fragment).commit();

	}

	@Override
	public void finish() {
		// If isHasOpenApp is false, WelcomeActivity is started before this activity finishes.
		if (!MainApplication.application.isHasOpenApp()) {
			launcher(this, WelcomeActivity.class, null);
		}
		super.finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Results are passed straight to the fragment; super is not called.
		fragment.onActivityResult(requestCode, resultCode, intent);
	}

	public static void launcher(Context context, Bundle extras) {
		Intent launcher = new Intent(context, WapInActivity.class);
		if (extras != null) {
			launcher.putExtras(extras);
		}
		// context must be an Activity, because it is cast here to set the enter and exit
		// animations.
		context.startActivity(launcher);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.ibtnShare:
			// With a parsed detail, the share takes its topic, share URL and image, with url as
			// the share URL. Otherwise it uses the title (or the app name when the title is null),
			// url for both URLs, and the shareImg extra.
			if(detail!=null){
				NewsDetailEntity data = new NewsDetailEntity();
				data.setTopic(detail.getTopic());
				data.setShareurl(url);
				data.setDetailurl(detail.getShareurl());
				data.setDetailImg(detail.getDetailImg());
				UmengShareUtil.getStance(this).shareNews(data);
			}else{
				NewsDetailEntity data = new NewsDetailEntity();
				data.setTopic(title== null?getResources().getString(R.string.app_name):title);
				data.setShareurl(url);
				data.setDetailurl(url);
				data.setDetailImg(shareImg);
				UmengShareUtil.getStance(this).shareNews(data);
			}
			break;
		}
	}

	private String detailUrl = "";
}
