/*
 * Holds the key names used to read fields of a Getui push payload. They are kept as public static
 * String fields, one per payload field, and name things such as the item code, article ids,
 * display and content types, media and link URLs, and AR data.
 */
package net.dravator.mainclient.mvp.push;

public class PushKeys {

    /**
     * 个推本地解析字段
     */
    public static String CODE = "code";
    /**
     * Each value is the literal JSON key, so the field names here only need to match the payload
     * keys, not any Java property name.
     */
    public static String ID = "id";
    public static String ARID = "arid";
    public static String RELID = "relid";
    public static String O = "o";
    public static String ABS = "abs";
    public static String NEWSTYPE = "newstype";
    public static String SHOWTYPE = "showtype";
    public static String PUSHTOPIC = "pushtopic";
    public static String PUSHIMAGEURL = "pushimageurl";
    public static String PUSH_CONTENT_TYPE = "pushContentType";
    public static String VOICE_URL = "voiceUrl";
    public static String VIDEO_URL = "videoUrl";
    public static String VIDEO_IMAGE_URL = "videoImageUrl";
    public static String IMAGE_HREF = "imageHref";
    public static String ISORDER = "isorder";
    public static String LINKURL = "linkurl";
    public static String AR_KEY = "arKey";
    public static String AR_TYPE = "arType";
    public static String JSON_PATH = "jsonPath";

}
