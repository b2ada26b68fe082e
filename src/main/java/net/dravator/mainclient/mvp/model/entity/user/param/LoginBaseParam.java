/*
 * Collects device and location details for login when it is built from a context;
 * LoginRequestParam extends it with account fields.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;

import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.tools.device.DeviceInfo;

public class LoginBaseParam extends BaseCommonParam {

    public String clientId;

    public String clientModel;

    public String clientLable;

    public double clientLongitude = 0;
    public double clientLatitude = 0;

    /**
     * These defaults last only when the context is null; otherwise province and address are
     * replaced by LocationUtils results. city is never assigned here and stays empty.
     */
    public String province = "北京市";
    public String city = "";
    public String address;

    public int clientType = 2;//手机端登录默认是2

    /**
     * super(context) is not called, so the base no-arg constructor runs implicitly. With a null
     * context every lookup is skipped: coordinates stay 0 and label, model, address and clientId
     * stay null.
     */
    public LoginBaseParam(Context context) {
        if (context != null) {

            this.clientLongitude = LocationUtils.getLongitude(context);
            this.clientLatitude = LocationUtils.getLatitude(context);

            this.province = LocationUtils.getProvince(context);
            this.address = LocationUtils.getAddress(context);

            this.clientLable = ClientLabelUtils.getClientLabel(context);
            this.clientModel = DeviceInfo.getModel();
            this.clientId = SpUtils.getString(context, "clientToken");
        }
    }
}
