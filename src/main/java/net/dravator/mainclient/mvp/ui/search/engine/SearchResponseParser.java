/*
 * Turns the assistant's JSON reply into a BaseResponse<BotResult>, copying timestamp, code and
 * message and passing the data object to BotResult.fromJson.
 */
package net.dravator.mainclient.mvp.ui.search.engine;

import android.text.TextUtils;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.ui.search.engine.model.BotResult;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResponseParser {
    public static BaseResponse<BotResult> parseResponse(String jsonData) {
        // Null or empty input returns null before any parsing is attempted.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        BaseResponse<BotResult> response = null;
        try {

                // Created before parsing, so malformed JSON logs the exception and returns this
                // empty response rather than null.
                response = new BaseResponse<>();
                JSONObject jsonObject = new JSONObject(jsonData);
                // The opt getters do not throw: a missing timestamp becomes 0, and a missing code
                // or message becomes "".
                long timestamp = jsonObject.optLong("timestamp");
                String code = jsonObject.optString("code");
                String message = jsonObject.optString("message");

                response.setTimestamp(timestamp);
                response.setCode(code);
                response.setMessage(message);
                // A missing or non-object data field makes optJSONObject return null, and that
                // null is passed to BotResult.fromJson.
                JSONObject data = jsonObject.optJSONObject("data");
                BotResult botResult = BotResult.fromJson(data);
                response.setData(botResult);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
