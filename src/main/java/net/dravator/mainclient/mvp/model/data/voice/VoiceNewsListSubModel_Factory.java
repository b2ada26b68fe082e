package net.dravator.mainclient.mvp.model.data.voice;

public class VoiceNewsListSubModel_Factory {
    public static zzmark.M82 create(javax.inject.Provider<com.dravator.xinhuasdk.integration.RepositoryManager> provider) {
        return null;
    }
}
