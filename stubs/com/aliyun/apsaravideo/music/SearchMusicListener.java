// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): answer of a music search.
package com.aliyun.apsaravideo.music;

import com.aliyun.apsaravideo.music.music.EffectBody;
import com.aliyun.svideo.base.http.MusicFileBean;

import java.util.List;

public interface SearchMusicListener {

    void searchSuccess(List<EffectBody<MusicFileBean>> musics);
}
