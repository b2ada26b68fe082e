/*
 * Empty subclass; all WeChat callback handling comes from WXCallbackActivity.
 */
package net.dravator.mainclient.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
