// Stand-in for the Aliyun short-video demo module svideo-media (not served by any registry): shows a clip's thumbnail (or the file itself) in an ImageView.
package com.aliyun.svideo.media;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class MediaImageLoader {

    private final Context context;

    public MediaImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void displayImage(MediaInfo media, ImageView view) {
        String source = TextUtils.isEmpty(media.thumbnailPath) ? media.filePath : media.thumbnailPath;
        Glide.with(context).load(source).into(view);
    }
}
