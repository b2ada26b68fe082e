// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): a background-music track as the music picker shows it (duration in seconds).
package com.aliyun.svideo.base.http;

public class MusicFileBean {

    private String title;
    private String artist;
    private String musicId;
    private String image;
    private String path;
    private String source;
    private String displayName;
    private int duration;

    public MusicFileBean() {
    }

    public MusicFileBean(String title, String artist, String musicId, String image, String path, String source) {
        this.title = title;
        this.artist = artist;
        this.musicId = musicId;
        this.image = image;
        this.path = path;
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
