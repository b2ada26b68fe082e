/*
 * Maps a speech JSON object to type and content strings, returning null for a null object and
 * empty strings for missing keys.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model;

import org.json.JSONObject;

public class Speech {
    public String type;
    public String content;

    public static Speech fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        Speech speech = new Speech();
        speech.type = json.optString("type");
        speech.content = json.optString("content");
        return speech;

    }
}
