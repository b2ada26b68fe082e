package net.dravator.mainclient.mvp.model.data.voice;

public class VoiceRecommendListModel_Factory {
    public static zzmark.M84 create(javax.inject.Provider<com.dravator.xinhuasdk.integration.RepositoryManager> provider) {
        return null;
    }
}
