package resource;

import org.json.JSONObject;

/**
 * The "resource" part of a bot reply: what kind of resource it is and its data as sent.
 */
public class BotResource {
    public String type;
    public JSONObject data;

    /**
     * Null in gives null out. An absent type becomes an empty string, absent data null.
     */
    public static BotResource fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        BotResource resource = new BotResource();

        resource.type = json.optString("type");
        resource.data = json.optJSONObject("data");

        return resource;
    }
}
