// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): answers of the music catalogue requests.
package com.aliyun.apsaravideo.music;

import com.aliyun.apsaravideo.music.music.EffectBody;
import com.aliyun.apsaravideo.music.music.MusicTypeEntity;
import com.aliyun.svideo.base.http.MusicFileBean;

import java.util.List;

public interface MusicListener {

    void getMusicTypeSuccess(List<MusicTypeEntity.ResponseBean.StationsBean> stations);

    void getMusicListSuccess(List<EffectBody<MusicFileBean>> musics);
}
