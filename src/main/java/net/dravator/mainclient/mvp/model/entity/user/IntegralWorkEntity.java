package net.dravator.mainclient.mvp.model.entity.user;

public class IntegralWorkEntity {
    private zzmark.M287 integralWorkName;
    private zzmark.M288 score;
    private zzmark.M289 type;

    public zzmark.M287 getIntegralWorkName() {
        return integralWorkName;
    }

    public zzmark.M288 getScore() {
        return score;
    }

    public zzmark.M289 getType() {
        return type;
    }
}
