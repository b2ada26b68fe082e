package net.dravator.mainclient.mvp.model.data.voice;

public class VoiceNewsListModel_Factory {
}
