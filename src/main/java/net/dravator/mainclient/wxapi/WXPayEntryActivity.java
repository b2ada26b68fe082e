/*
 * Receives WeChat Pay results and turns them into app events. onCreate chooses the app id, builds
 * the IWXAPI and passes it the launching intent; onNewIntent does the same for later intents. The
 * SDK then calls onReq or onResp on this activity. onReq closes the activity at once. For pay
 * responses, onResp posts a PayResult with action "success", "cancel" or "fail" on the default
 * EventBus and then closes the activity.
 */
package net.dravator.mainclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.user.pay.PayResult;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Fallback app id, replaced in onCreate when the stored "key_wx_pay_appid" value is non-empty.
     */
    private String appId = "YOUR_WX_PAY_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String weixinId = SpUtils.getString(MainApplication.application, "key_wx_pay_appid");
        if (weixinId != null && weixinId.length() > 0) {
            appId = weixinId;
        }

        // api must exist before onNewIntent runs, because onNewIntent uses it without a null
        // check.
        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }


    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResult event = new PayResult();
            // Any other error code leaves the action unset, and the event is still posted.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    event.setAction("success");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    event.setAction("cancel");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    event.setAction("fail");
                    break;
            }
            EventBus.getDefault().post(event);
        }
        // Runs for every response type, not only pay responses.
        finish();
    }
}
