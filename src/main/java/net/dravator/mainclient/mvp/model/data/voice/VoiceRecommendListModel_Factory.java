package net.dravator.mainclient.mvp.model.data.voice;

public class VoiceRecommendListModel_Factory {
}
