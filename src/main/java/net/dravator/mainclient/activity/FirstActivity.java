/*
 * Entry screen that initializes the push SDK and the share login, routes by the "code" extra, and
 * then finishes itself in every case. With no extras or an empty code it opens StartPageActivity.
 * Code "1" opens NewsDetailActivity with the given id and attribute as newsType. Code "2" opens
 * the start page only if the app is not already open. Any other code opens nothing.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.help.UmengShareUtil;

/**
 * 第一个页面，只是用来做跳转
 */

public class FirstActivity extends Activity {
	String id = "";
	String attribute = "";
	String code = "";
	Bundle bundle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushManager.getInstance().initialize(this);
		UmengShareUtil.getStance(this).initLogin();
		bundle = this.getIntent().getExtras();
		// code is assigned inside the condition, and only when bundle is non-null, so the else
		// branch always sees a non-empty code.
		if (bundle == null
				|| TextUtils.isEmpty(code = bundle
						.getString("code"))) {
			// 如果没有code传入的话，是直接进入的app
			StartPageActivity.launcher(this);
		} else {
			id = bundle.getString("id");
			attribute = bundle.getString("attribute");
			// 如果有code传入   是通知栏进入
			if (code.equals("1")) {
				// 如果只是新闻信息  直接去新闻详情页面
				Bundle data = new Bundle();
				data.putString("newsType", attribute);
				data.putString("id", id);				
				NewsDetailActivity.launcher(this, NewsDetailActivity.class,
						data);
			} else if(code.equals("2")){
				// 如果是其他信息，应用未打开时进入启动页
				if(!MainApplication.application.isHasOpenApp()){					
					StartPageActivity.launcher(this);
				}	
			}			
		}
		finish();
	}
}
