/*
 * Signs a user in through the Umeng social SDK and passes the QQ, Sina Weibo or WeChat profile to
 * a listener. doOauth sends QQ through doOauthVerify first and then to getInfo, while every other
 * platform goes to getInfo directly. getInfo reads the profile map and calls the listener set by
 * setOnCompleteListener; failures and cancellations only show a toast.
 */
package net.dravator.mainclient.util.share_v4;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.dravator.mainclient.widget.ToastView;

public class UmengOauthUtil{
	
	/**
	 * Activity引用
	 */
	private Activity mContext;
	
    /**
     * The Activity is kept for every Umeng call made later by doOauth and getInfo.
     */
    public UmengOauthUtil(Activity context) {
        this.mContext = context;
    }
    
    public void doOauth(UMShareAPI umShareAPI,SHARE_MEDIA platform){
    	// Only QQ gets an explicit authorization step; its onComplete ignores the auth map and
    	// asks for the profile of the platform the SDK reports.
    	if(platform == SHARE_MEDIA.QQ){
    		umShareAPI.doOauthVerify(mContext, platform, new UMAuthListener() {
				
				@Override
				public void onStart(SHARE_MEDIA authPlatform) {
					
				}
				
				@Override
				public void onError(SHARE_MEDIA authPlatform, int action, Throwable t) {
					ToastView.showShort("授权失败");
				}
				
				@Override
				public void onComplete(SHARE_MEDIA authPlatform, int action,
						Map<String, String> data) {
					getInfo(umShareAPI, authPlatform);
					
				}
				
				@Override
				public void onCancel(SHARE_MEDIA authPlatform, int action) {
					ToastView.showShort("授权取消");
				}
			});
    	}else{
    		getInfo(umShareAPI, platform);
    	}
    }
    
    private void getInfo(UMShareAPI umShareAPI,SHARE_MEDIA platform){
    	umShareAPI.getPlatformInfo(mContext, platform, new UMAuthListener() {
			
			@Override
			public void onStart(SHARE_MEDIA platform) {
				
			}
			
			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				ToastView.showShort("获取用户信息失败");
			}
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int action,
					Map<String, String> data) {
				 if (data == null) {
					 
					 ToastView.showShort("获取用户信息失败");
					 
			        } else {
			            // Each known platform has its own id key and type code: Sina reads id and
			            // reports 3003, WeChat reads openid with 3004, QQ reads openid with 3002;
			            // any other platform gets neither a callback nor a toast.
			            if (platform == SHARE_MEDIA.SINA) {
			            	String OpenId = data.get("id") ;
			        		String NickName = data.get("screen_name");
			        		String Img = data.get("profile_image_url");
			                // Without a listener the profile is dropped with no message, so
			                // setOnCompleteListener must run before the SDK answers.
			                if(listener!=null){
			                	listener.onComplete(OpenId, NickName, Img,3003);
			                }
			            } else if (platform == SHARE_MEDIA.WEIXIN) {
			            	String OpenId = data.get("openid") ;
			        		String NickName = data.get("screen_name");
			        		String Img = data.get("profile_image_url");
			        		if(listener!=null){
			                	listener.onComplete(OpenId, NickName, Img,3004);
			                }
			            } else if (platform == SHARE_MEDIA.QQ) {
			            	String OpenId = data.get("openid") ;
			        		String NickName = data.get("screen_name");
			        		String Img = data.get("profile_image_url");
			        		if(listener!=null){
			                	listener.onComplete(OpenId, NickName, Img,3002);
			                }
			            }
			        }
				
			}
			
			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				ToastView.showShort("取消获取用户信息");
			}
		});
    	
    }
    
	/**
	 * Null until setOnCompleteListener runs; it is read inside the SDK callbacks, so a listener
	 * set after doOauth but before the answer still receives it.
	 */
	OnOauthCompleteListener listener;

	public void setOnCompleteListener(OnOauthCompleteListener listener) {
		this.listener = listener;
	}

	public interface OnOauthCompleteListener {
		/**
		 * OpenId, NickName and Img are null when the SDK map lacks the key.
		 */
		public void onComplete(String OpenId, String NickName, String Img,int type);
	}

}
