/*
 * Runs account operations (register, login, third-party login, password reset and password change)
 * through one UserResponse. Each public entry method stores its inputs in fields, sets doType and
 * calls execute(true). doInbackground then switches on doType, builds or reuses a request, and
 * passes the ResultModel to update. For the three login-like cases, a successful result's user is
 * kept in MainApplication and also written to shared preferences as DES-encrypted JSON. Because
 * the inputs live in shared fields, one instance holds only the inputs of its latest call.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.user.ForgetPwdRequestParamter;
import net.dravator.mainclient.entity.user.LoginRequestParamter;
import net.dravator.mainclient.entity.user.RegisterRequestParamter;
import net.dravator.mainclient.entity.user.ThirdloggingEntity;
import net.dravator.mainclient.entity.user.UpdatePasswordRequestParamter;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.encrypt.Des;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.User.UserResponse;

/**
 * 用户相关操作
 * 
 */
public class UserAction extends BaseAction {
	/**
	 * These are the operation codes stored in doType. The initial doType value of 0 matches no
	 * case, so doInbackground does nothing until an entry method sets a code.
	 */
	private static final int REGISTER = 1;
	private static final int LOGIN = 2;
	private static final int FORGET_PWD = 3;
	private static final int UPDATE_PWD = 4;
	private static final int THRID_PLAT_LOGIN = 5;

	private int doType = 0;
	private String userName;
	private String pwd;
	private String oldPwd;
	private String newPwd;
	private int userId;
	private String code;
	private String email;
	private String phone;
	private Context context;

	public UserAction(Context context) {
		super(context);
		this.context = context;
		response = new UserResponse();
	}

	private BaseRequestParamters requestParamters = null;

	/**
	 * The password is hashed with md5 before it is stored, so only the hex digest goes into the
	 * request bean.
	 */
	public void register(String userName, String pwd, String email) {
		this.userName = userName;
		this.email = email;
		this.pwd = md5(pwd);
		doType = REGISTER;
		execute(true);
	}

	public void login(LoginRequestParamter loginParmters) {
		this.requestParamters = loginParmters;
		doType = LOGIN;
		execute(true);
	}

	/**
	 * 第三方登陆
	 * 
	 * @param thirdloggingEntity
	 */
	public void login3Th(ThirdloggingEntity thirdloggingEntity) {
		// This shares the LOGIN branch's UserResponse.login call. Only doType differs, and the
		// entity is sent as it was passed in.
		doType = THRID_PLAT_LOGIN;
		requestParamters = thirdloggingEntity;
		execute(true);
	}

	public void forgetpwd(String email) {
		doType = FORGET_PWD;
		this.email = email;
		execute(true);
	}

	/**
	 * Both passwords are hashed with md5 here, so the UPDATE_PWD branch sends only digests.
	 */
	public void updatePwd(String account, String oldPwd, String newPwd) {
		this.userName = account;
		this.oldPwd = md5(oldPwd);
		this.newPwd = md5(newPwd);
		doType = UPDATE_PWD;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		switch (doType) {
		case REGISTER:
			RegisterRequestParamter bean = new RegisterRequestParamter(
					"user/reg");
			
			/*设置分页参数*/
			bean.setPage(false);
			bean.setAccount(userName);
			bean.setEmail(email);
			bean.setPwd(pwd);
			ResultModel<UserModel> registerResultModel = ((UserResponse) response)
					.register(bean);
			// Only a non-null successful result is saved locally. update still receives the result
			// whether it is null, failed or successful, so the caller sees every outcome.
			if (registerResultModel != null && registerResultModel.isSuccState()) {
				saveUserInfo(registerResultModel.getData());
			}
			update(registerResultModel);
			break;

		case LOGIN:
			ResultModel<UserModel> loginResultModel = ((UserResponse) response)
					.login(requestParamters);
			if (loginResultModel != null && loginResultModel.isSuccState()) {
				saveUserInfo(loginResultModel.getData());
			}
			update(loginResultModel);
			break;
		case FORGET_PWD:
			ForgetPwdRequestParamter forgetPwdRequestParamter = new ForgetPwdRequestParamter("user/findPwd");
			/*设置分页参数*/
			forgetPwdRequestParamter.setPage(false);
			forgetPwdRequestParamter.setEmail(email);
			ResultModel<String> forgetPwdModel = ((UserResponse) response)
					.forgetPwd(forgetPwdRequestParamter);
			update(forgetPwdModel);
			break;
		case UPDATE_PWD:
			UpdatePasswordRequestParamter updatePasswordRequestParamter = new UpdatePasswordRequestParamter("user/upPassword");
			/*设置分页参数*/
			updatePasswordRequestParamter.setPage(false);
			updatePasswordRequestParamter.setNewPwd(newPwd);
			updatePasswordRequestParamter.setOldPwd(oldPwd);
			ResultModel<String> updateModel = ((UserResponse) response)
					.updatePwd(updatePasswordRequestParamter);
			update(updateModel);
			break;
		case THRID_PLAT_LOGIN:
			ResultModel<UserModel> modelt = ((UserResponse) response)
					.login(requestParamters);
			if (modelt != null && modelt.isSuccState()) {
				saveUserInfo(modelt.getData());
			}

			update(modelt);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the MD5 digest of the input's UTF-8 bytes as lowercase hex, two characters per byte,
	 * 32 characters in all. For example, a digest byte 0x0A becomes "0a" through the zero-padding
	 * branch.
	 */
	private String md5(String input) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(input.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] byteDigest = digest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteDigest.length; i++) {
			// Integer.toHexString drops leading zeros, so a value below 16, such as 0x05, gives
			// "5". It gets a "0" prefix to keep each byte two characters wide.
			if (Integer.toHexString(0xFF & byteDigest[i]).length() == 1) {
				md5StrBuff
						.append("0")
						.append(Integer.toHexString(0xFF & byteDigest[i]));
			} else {
				md5StrBuff.append(Integer.toHexString(0xFF & byteDigest[i]));
			}
		}
		return md5StrBuff.toString();
	}

	/**
	 * 登陆成功后保存用户信息
	 */
	public void saveUserInfo(UserModel usermodel) {
		// A null model is ignored. Otherwise the in-memory copy in MainApplication is set first.
		// The model is then serialized with Gson, encrypted with Des and stored under the
		// "xinhuaUserInfo" key.
		if (usermodel != null) {
			MainApplication.application.setUserModel(usermodel);
			SharedPreferencesBase.getInstance(context).saveParams(
					"xinhuaUserInfo",
					Des.encryptDES(new Gson().toJson(usermodel)));
			LogXhs.i("UserAction", "用户信息 des后保存到本地了");
		}
	}

}
