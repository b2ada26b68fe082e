package net.dravator.mainclient.mvp.model.event;

public class VoicePlayEvent {
    public zzmark.M375 type;
}
