package net.dravator.mainclient.app.utils;

import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class MediaPathUtils {
    public static String getMediaPath(LocalMedia media) {
        if (media == null) return null;
        // A null path (the add slot) and a content URI that cannot be resolved to a file are
        // returned as is.
        String path = media.getPath();
        if (path != null && path.startsWith("content://")) {
            File file = UriUtils.uri2File(Uri.parse(path));
            if (file != null) path = file.getAbsolutePath();
        }
        return path;
    }

    public static String getRealPath(String path) {
        if (path == null) return null;
        if (path.startsWith("content://")) {
            File file = UriUtils.uri2File(Uri.parse(path));
            if (file != null) path = file.getAbsolutePath();
        }
        return path;
    }
}
