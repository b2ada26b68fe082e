/*
 * Builds the OkHttp POST for a one-pass login check and parses the reply into a UserEntity.
 * buildRequest and toObject override hooks of RequestWrapper, which decides when they run. The
 * four login values become a JSON body. The cached device id, token, network type, location and
 * current time go both into headers and into a signature string built in a fixed order.
 */
package net.dravator.mainclient.app.onelogin;

import android.content.Context;
import android.text.TextUtils;

import crypto.CryptoUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;
import net.dravator.onelogin.net.RequestWrapper;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CheckPhoneCheckRequest extends RequestWrapper<UserEntity> {
    private Context context;
    private Gson gson;

    public CheckPhoneCheckRequest(Context context) {
        this.context = context;
        gson = new Gson();
    }

    @Override
    protected Request buildRequest(String processId, String token, String authcode, String appKey) {
        OneLoginParam param = new OneLoginParam();
        param.setAuthcode(authcode);
        param.setProcess_id(processId);
        param.setToken(token);
        param.setAppKey(appKey);
        // The same JSON text is the POST body and the Request part of the signature, so both carry
        // identical content.
        String body = gson.toJson(param);
        String deviceAccessId = AppCacheUtils.getDeviceAccessId(context);
        String token1 = AppCacheUtils.getToken(context);
        // A fixed literal passed through CryptoUtils.encode; it only feeds the signature input and
        // is never sent as a header.
        String key = CryptoUtils.encode("04ed549fad4ad8383271311da3ef26d4421a1ed37959761ced5656f4269e6755220c4860df3c0587a2c49b3ead9eb60a2f185bdb17d2476018c846cff9d7772356");
        long timestamp = System.currentTimeMillis();
        String net = NetworkUtils2.getNetworkType();
        double longitude = LocationUtils.getLongitude(context);
        double latitude = LocationUtils.getLatitude(context);
        // Field order and names are part of what gets encoded, so reordering them changes the
        // Signature. Doubles print as Java text, e.g. 116.4 becomes "116.4", which matches the
        // header values from String.valueOf. A null token1 is concatenated as the text "null".
        String sign = "Key=" + key + "&Timestamp=" + timestamp + "&DeviceAccessId=" + deviceAccessId + "&DeviceNet=" + net + "&Longitude=" + longitude + "&Latitude=" + latitude + "&Token=" + token1 + "&Request=" + body;
        sign = CryptoUtils.encode(sign);
        Map<String, String> headerMap = new HashMap<>(5);
        headerMap.put("Timestamp", String.valueOf(timestamp));
        headerMap.put("Device-Access-Id", deviceAccessId);
        headerMap.put("Device-Net", net);
        headerMap.put("Longitude", String.valueOf(longitude));
        headerMap.put("Latitude", String.valueOf(latitude));
        headerMap.put("Signature", sign);
        // The Token header is sent only when a token exists, although the signature above always
        // includes a Token field.
        if (!TextUtils.isEmpty(token1)) {
            headerMap.put("Token", token1);
        }
        Headers requestHeaders = Headers.of(headerMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Request request = new Request.Builder().url(getUrl()).headers(requestHeaders).post(requestBody).build();
        return request;
    }

    public String getUrl() {
        return "https://api.newsclient.example/1107/u/userapi/onepass/validate";
    }

    @Override
    protected UserEntity toObject(String jsonStr) {
        //解析最外层数据并判断结果
        BaseResponse base = JsonUtils.parseGeneric(jsonStr, BaseResponse.class, UserEntity.class);
        // Stays null when the reply cannot be parsed into a BaseResponse; otherwise the result is
        // its data part, which may itself be null.
        UserEntity entity = null;
        if (base != null) {
            entity = (UserEntity) base.getData();
        }
        return entity;
    }
}
