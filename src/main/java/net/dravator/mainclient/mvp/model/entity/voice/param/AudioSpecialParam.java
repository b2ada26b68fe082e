package net.dravator.mainclient.mvp.model.entity.voice.param;

public class AudioSpecialParam {
}
