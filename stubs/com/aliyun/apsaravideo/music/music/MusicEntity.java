// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): one track's download answer of the music catalogue, as its JSON reads.
package com.aliyun.apsaravideo.music.music;

import com.google.gson.annotations.SerializedName;

public class MusicEntity {

    @SerializedName("Response")
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        @SerializedName("Music")
        private MusicBean music;

        public MusicBean getMusic() {
            return music;
        }
    }

    public static class MusicBean {

        @SerializedName("Url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
