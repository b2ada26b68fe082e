package net.dravator.mainclient.mvp.model.entity.voice;

public class VoiceRecommendItemEnity {
}
