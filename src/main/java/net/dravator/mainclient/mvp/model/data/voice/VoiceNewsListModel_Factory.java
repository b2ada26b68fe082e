package net.dravator.mainclient.mvp.model.data.voice;

public class VoiceNewsListModel_Factory {
    public static zzmark.M81 create(javax.inject.Provider<com.dravator.xinhuasdk.integration.RepositoryManager> provider) {
        return null;
    }
}
