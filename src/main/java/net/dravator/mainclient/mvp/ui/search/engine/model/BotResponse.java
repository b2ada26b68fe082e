/*
 * Parses the top-level bot reply text into an id, a status, a message and a nested BotResult.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BotResponse {
    public int status;
    public String msg;
    public String id;

    public BotResult result;

    public static BotResponse fromJson(String json) {
        // Null or empty text returns null before any parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        BotResponse response = null;
        try {
            response = new BotResponse();
            JSONObject obj = new JSONObject(json);

            response.id = obj.optString("id");
            // optInt gives 0 when status is missing or not numeric.
            response.status = obj.optInt("status");
            response.msg = obj.optString("msg");
            // A missing result object gives a null result, while a JSONException thrown while
            // parsing its views ends up in the catch below.
            response.result = BotResult.fromJson(obj.optJSONObject("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On a parse error the partially filled response is still returned
        return response;
    }
}
