// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): tracks the music picker has listed in this session.
package com.aliyun.apsaravideo.music.utils;

import com.aliyun.apsaravideo.music.music.EffectBody;
import com.aliyun.svideo.base.http.MusicFileBean;

import java.util.ArrayList;
import java.util.List;

public class MusicListUtil {

    private static final List<EffectBody<MusicFileBean>> MUSICS = new ArrayList<>();

    /** Forgets every listed track (a new recording starts with a fresh list). */
    public static void clearAll() {
        MUSICS.clear();
    }
}
