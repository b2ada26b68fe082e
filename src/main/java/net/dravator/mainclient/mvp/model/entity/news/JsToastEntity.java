package net.dravator.mainclient.mvp.model.entity.news;

public class JsToastEntity {
    private zzmark.M210 content;

    public zzmark.M210 getContent() {
        return content;
    }
}
