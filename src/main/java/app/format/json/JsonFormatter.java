/*
 * Pretty-prints JSON text with four-space indentation. When the input is not an object or array,
 * or fails to parse, it logs a warning and returns the input unchanged.
 */
package app.format.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonFormatter implements Formatter {

    private static final int INDENT_SPACES = 4;

    @Override 
    public String format(String data) {
        // Null or whitespace-only input returns an empty string, not null.
        if (data == null || data.trim().length() == 0) {
            com.elvishew.xlog.internal.Platform.get().warn("JSON empty.");
            return "";
        }

        try {
            // The prefix test runs on untrimmed text, so input with leading spaces falls through
            // to the warning branch.
            if (data.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(data);
                String message = jsonObject.toString(INDENT_SPACES);
                return message;
            } else if (data.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(data);
                String message = jsonArray.toString(INDENT_SPACES);
                return message;
            }
            com.elvishew.xlog.internal.Platform.get().warn("JSON should start with { or [");
            return data;
        } catch (Exception e) {
            com.elvishew.xlog.internal.Platform.get().warn(e.getMessage());
            return data;
        }
    }
}
