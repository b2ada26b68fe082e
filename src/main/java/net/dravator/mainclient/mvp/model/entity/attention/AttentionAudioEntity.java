package net.dravator.mainclient.mvp.model.entity.attention;

public class AttentionAudioEntity {
}
