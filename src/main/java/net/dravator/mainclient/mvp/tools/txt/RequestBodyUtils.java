/*
 * Reads an OkHttp request body back as a string. Bodies whose content type is not text give null,
 * as do write failures; anything else is serialized into an in-memory buffer and decoded.
 */
package net.dravator.mainclient.mvp.tools.txt;

import com.dravator.xinhuasdk.http.HttpContentUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public class RequestBodyUtils {
    public static String bodyToString(RequestBody body) {
        // The check runs before writeTo, so a non-text body is never serialized.
        if (!HttpContentUtils.isText(body.contentType())) {
            return null;
        }

        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);

            Charset charset;
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // Uses the content type's charset parameter, falling back to UTF-8 when the type
                // names none.
                charset = contentType.charset(UTF8);
            } else {
                charset = UTF8;
            }

            return buffer.readString(charset);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
