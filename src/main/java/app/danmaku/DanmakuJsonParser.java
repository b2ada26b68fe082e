/*
 * Turns JSON text from a string, stream, URL, file or Uri into a JSONArray that data() hands out.
 * Every constructor except the string one goes through loadStream, which reads the whole stream as
 * text. loadStream keeps the stream in a field until release() passes it to StreamUtils.close and
 * clears both fields. A parse failure closes the stream at once, clears the field and rethrows, so
 * a failed constructor leaves no open stream behind.
 */
package app.danmaku;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import master.flame.danmaku.danmaku.parser.IDataSource;

import org.json.JSONArray;
import org.json.JSONException;

import util.StreamUtils;

public class DanmakuJsonParser implements IDataSource<JSONArray> {
    private InputStream inputStream;
    private JSONArray jsonArray;

    /**
     * Null or empty text is skipped by TextUtils.isEmpty, leaving jsonArray null, so data()
     * returns null rather than an empty array.
     */
    public DanmakuJsonParser(String json) throws JSONException {
        parseJson(json);
    }

    private void loadStream(InputStream inputStream) throws JSONException {
        if (inputStream != null) {
            this.inputStream = inputStream;
            try {
                parseJson(StreamUtils.readString(inputStream));
            } catch (JSONException e) {
                StreamUtils.close(inputStream);
                this.inputStream = null;
                throw e;
            }
            return;
        }
        // A null stream is rejected with NullPointerException before any field is touched.
        throw new NullPointerException("input stream cannot be null!");
    }

    private void parseJson(String json) throws JSONException {
        if (!TextUtils.isEmpty(json)) {
            this.jsonArray = new JSONArray(json);
        }
    }

    @Override
    public JSONArray data() {
        return this.jsonArray;
    }

    @Override
    public void release() {
        StreamUtils.close(this.inputStream);
        this.inputStream = null;
        this.jsonArray = null;
    }

    public DanmakuJsonParser(InputStream inputStream) throws JSONException {
        loadStream(inputStream);
    }

    public DanmakuJsonParser(URL url) throws JSONException, IOException {
        this(url.openStream());
    }

    public DanmakuJsonParser(File file) throws FileNotFoundException, JSONException {
        loadStream(new FileInputStream(file));
    }

    /**
     * Schemes other than http, https or file, matched without regard to case, load nothing and
     * raise no error, so data() returns null. A Uri with no scheme ends up there too, because
     * equalsIgnoreCase returns false for null.
     */
    public DanmakuJsonParser(Uri uri) throws IOException, JSONException {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            loadStream(new URL(uri.toString()).openStream());
        } else if ("file".equalsIgnoreCase(scheme)) {
            loadStream(new FileInputStream(uri.getPath()));
        }
    }
}
