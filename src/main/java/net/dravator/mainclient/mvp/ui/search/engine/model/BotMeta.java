/*
 * Maps a bot's metadata JSON object onto three string fields.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model;

import org.json.JSONObject;

public class BotMeta {
    public String version;
    public String type;
    public String description;

    /**
     * A null object yields null; otherwise optString turns each missing key into an empty string
     * rather than null.
     */
    public static BotMeta fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        BotMeta meta = new BotMeta();

        meta.version = json.optString("version");
        meta.type = json.optString("type");
        meta.description = json.optString("description");

        return meta;
    }
}
