/*
 * Runs registration, login (plain or third-party) and password change as one BaseAction subclass.
 * Each entry method stores its arguments in shared fields, sets doType and calls execute(true).
 * doInbackground then switches on doType, URL-encodes the stored values, calls the matching
 * WebResponse method and passes the result to update. Successful register and login responses are
 * also written to the application object and to SharedPreferences by saveUserInfo. The fields are
 * overwritten by each entry call and never cleared.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.StatusModel;
import net.dravator.mainclient.entity.ThirdloggingEntity;
import net.dravator.mainclient.entity.UserModel;
import net.dravator.mainclient.entity.UserModelList;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.web.OkHttpHelper;
import net.dravator.mainclient.web.WebResponse;

public class UserAction extends BaseAction{
	
	private static final int REGISTER = 1;
	private static final int LOGIN = 2;
	private static final int UPDATE_PWD = 4;
	/**
	 * Picks the branch in doInbackground; 0 matches no case, so nothing is sent until an entry
	 * method sets it.
	 */
	private int doType = 0;
	private String userName;
	private String email;
	private String pwd;
	
	private String oldPwd;
	private String newPwd;
	private int userId;
	private ThirdloggingEntity thirdloggingEntity= null;
	
	
	public UserAction(Context context) {
		super(context);
	}

	public void register(String userName,String pwd,String email) {
		this.userName = userName;
		this.email = email;
		this.pwd = pwd;
		doType = REGISTER;
		execute(true);
	}

	public void login(String userName,String pwd, ThirdloggingEntity thirdloggingEntity) {
		this.userName = userName;
		this.thirdloggingEntity = thirdloggingEntity;
		this.pwd = pwd;
		doType = LOGIN;
		execute(true);
	}

	public void updatePwd(int userId,String oldPwd,String newPwd){
		this.userId = userId;
		// The numeric id is sent as the account text, so 42 becomes "42"; doInbackground never
		// reads the userId field itself.
		this.userName = String.valueOf(userId);
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
		doType = UPDATE_PWD;
		execute(true);
	}
	
	public void updatePwd(String account,String oldPwd,String newPwd){
		this.userName = account;
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
		doType = UPDATE_PWD;
		execute(true);
	}

	protected void doInbackground() {
		switch(doType){
			case REGISTER:
				UserModelList statusModel_register = WebResponse.register(OkHttpHelper.encodeValue(userName),OkHttpHelper.encodeValue(email),OkHttpHelper.encodeValue(pwd));
				// A null response or a non-success status skips saving, but update still receives
				// the response, which may be null.
				if(statusModel_register != null && WebResponse.success(statusModel_register.getStatus())){
					saveUserInfo(statusModel_register.getData());
				}
				update(statusModel_register);
				break;
			case LOGIN:
				String action="user/login";
				String param="account="+OkHttpHelper.encodeValue(userName)+"&pwd="+OkHttpHelper.encodeValue(pwd);
				/**
				 * 3001：新华通用户名登陆
				 */
				if (thirdloggingEntity == null){
					param+="&usertype=3001";
				}else{
					// A third-party entity switches the endpoint to user/openreg and appends its
					// type, public key, nickname and head image, each URL-encoded.
					action="user/openreg";
					param+="&usertype="
						+OkHttpHelper.encodeValue(thirdloggingEntity.getUsertype())
						+"&publickey="+OkHttpHelper.encodeValue(thirdloggingEntity.getPublickey())
						+"&nickname="+OkHttpHelper.encodeValue(thirdloggingEntity.getNickname())
						+"&headimage="+OkHttpHelper.encodeValue(thirdloggingEntity.getHeadimage());
				}
				UserModelList statusModel_login = WebResponse.login(action,param);
				if(statusModel_login != null && WebResponse.success(statusModel_login.getStatus())){
					saveUserInfo(statusModel_login.getData());
				}
				update(statusModel_login);
				break;
			case UPDATE_PWD:
				StatusModel model_updatePwd = WebResponse.updatePwd(OkHttpHelper.encodeValue(userName),OkHttpHelper.encodeValue(oldPwd),OkHttpHelper.encodeValue(newPwd));
				update(model_updatePwd);
				break;
			default:
				break;
		}
	}
	/**
	 * A null model changes nothing; otherwise the in-memory user is set first, then id, name,
	 * email, the getAppId value as level, head image URL and login type are persisted.
	 */
	public void saveUserInfo(UserModel model){
		if(model != null){
			MainApplication.application.setUserModel(model);
			SharedPreferencesDao.saveUserId(context, model.getUserId()+"");
			SharedPreferencesDao.saveUserName(context, model.getUserName());
			SharedPreferencesDao.saveUserEmail(context, model.getEmail());
			SharedPreferencesDao.saveUserLevel(context, model.getAppId());
			SharedPreferencesDao.saveHeadUser_Image_url(context, model.getHeadimage());
			SharedPreferencesDao.saveUSER_LOGIN_TYPE(context, model.getUsertype());
		}
	} 
	
	
}
