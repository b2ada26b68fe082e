package net.dravator.mainclient.mvp.model.data.voice;

public class VoicePlayDetailModel_Factory {
    public static zzmark.M83 create(javax.inject.Provider<com.dravator.xinhuasdk.integration.RepositoryManager> provider) {
        return null;
    }
}
