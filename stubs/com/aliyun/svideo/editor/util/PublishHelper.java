// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): whether the editor ends by publishing (true) or by handing the file back.
package com.aliyun.svideo.editor.util;

public class PublishHelper {

    private static boolean publish;

    public static void setPublish(boolean isPublish) {
        publish = isPublish;
    }
}
