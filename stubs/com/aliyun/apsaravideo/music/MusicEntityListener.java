// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): answer of a single-track request.
package com.aliyun.apsaravideo.music;

import com.aliyun.apsaravideo.music.music.MusicEntity;

public interface MusicEntityListener {

    void getMusicEntitySuccess(MusicEntity entity);
}
