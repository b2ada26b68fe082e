// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): one background-music record as the server lists it.
package com.aliyun.svideo.base.http;

public class MusicBean {

    private String title;
    private String artistName;
    private String musicId;
    private String image;
    private String path;
    private String source;

    public String getTitle() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getImage() {
        return image;
    }

    public String getPath() {
        return path;
    }

    public String getSource() {
        return source;
    }
}
