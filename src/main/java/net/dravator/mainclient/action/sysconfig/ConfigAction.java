/*
 * Fetches the remote configuration, decrypts it and installs it on the application. request stores
 * the parameters and starts execute. The background step then calls ConfigResponse.getConfigs,
 * derives a DES key from the request's sign, decrypts the payload, parses it into Config with Gson
 * and hands it to MainApplication. Nothing is passed to update, so callers get no result this way.
 */
package net.dravator.mainclient.action.sysconfig;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.sysconfig.Config;
import net.dravator.mainclient.entity.sysconfig.XhsConfigRequestParamter;
import net.dravator.mainclient.util.encrypt.Des;
import net.dravator.mainclient.util.encrypt.Encrypts;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.Sysconfig.ConfigResponse;

/**
 * 配置获取
 *
 */
public class ConfigAction extends BaseAction {

    private BaseRequestParamters baseRequestParamters = null;

    public ConfigAction(Context context) {
        super(context);
        response = new ConfigResponse();
    }

    /**
     * This is the entry point: if parameters were never set here, the background step skips the
     * request entirely.
     */
    public void request(BaseRequestParamters _baseParamter) {
        this.baseRequestParamters = _baseParamter;
        execute(true);
    }

    @Override
    protected void doInbackground() {
        ResultModel<String> resultModel = null;
        try {
            if (baseRequestParamters != null) {
                resultModel = ((ConfigResponse) response).getConfigs(baseRequestParamters);
                if (resultModel != null && resultModel.isSuccState()) {
                    String encodeRet = resultModel.getData();
                    if (encodeRet != null) {
                        //解密
                        String key = Encrypts.encryptMD5(((XhsConfigRequestParamter) baseRequestParamters).getSign()).substring(0, 8);
                        String decodeRet = Des.decrypt(encodeRet, key);
                        if (decodeRet != null) {
                            Config cfg = GsonTools.getObject(decodeRet, Config.class);
                            MainApplication.application.setConfig(cfg);
                            LogXhs.i("ConfigAction", "load config info succ");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
