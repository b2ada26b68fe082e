package net.dravator.mainclient.mvp.model.entity.voice.alispeech;

public class ASRData {
}
