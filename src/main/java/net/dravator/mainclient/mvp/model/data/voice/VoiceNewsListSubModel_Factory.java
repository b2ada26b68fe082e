package net.dravator.mainclient.mvp.model.data.voice;

public class VoiceNewsListSubModel_Factory {
}
