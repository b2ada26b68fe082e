package net.dravator.mainclient.mvp.model.data.voice;

public class VoicePlayDetailModel_Factory {
}
