package net.dravator.mainclient.mvp.model.entity.user;

public class UserGradeEnity {
    private zzmark.M313 range;
    private zzmark.M314 rangeName;
    private zzmark.M315 score;

    public zzmark.M313 getRange() {
        return range;
    }

    public zzmark.M314 getRangeName() {
        return rangeName;
    }

    public zzmark.M315 getScore() {
        return score;
    }
}
