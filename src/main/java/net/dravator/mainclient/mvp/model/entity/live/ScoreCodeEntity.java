package net.dravator.mainclient.mvp.model.entity.live;

public class ScoreCodeEntity {
    private zzmark.M180 code;
    private zzmark.M181 score;

    public zzmark.M180 getCode() {
        return code;
    }

    public zzmark.M181 getScore() {
        return score;
    }
}
