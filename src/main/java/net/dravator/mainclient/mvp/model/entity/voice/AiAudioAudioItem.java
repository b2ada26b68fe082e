/*
 * Specialises AudioItem by keeping its own intelligent-summary URI and duration, and overrides the
 * inherited accessors to read and write these two fields. getSummaryMusicUrl is also overridden to
 * return the same intelligent-summary URI, so for this subtype both getters yield one value.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

/**
 * @name :AiAudioAudioItem
 */
public class AiAudioAudioItem extends AudioItem {

    private long intelligentSummaryDuration;
    private String intelligentSummaryUri;

    @Override
    public long getIntelligentSummaryDuration() {
        return intelligentSummaryDuration;
    }

    @Override
    public String getIntelligentSummaryUri() {
        return intelligentSummaryUri;
    }

    @Override
    public String getSummaryMusicUrl() {
        return intelligentSummaryUri;
    }

    @Override
    public void setIntelligentSummaryDuration(long intelligentSummaryDuration) {
        this.intelligentSummaryDuration = intelligentSummaryDuration;
    }

    @Override
    public void setIntelligentSummaryUri(String intelligentSummaryUri) {
        this.intelligentSummaryUri = intelligentSummaryUri;
    }

}
