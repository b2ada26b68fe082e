package net.dravator.mainclient.mvp.tools.music.entity;

/**
 * Posted on EventBus when playback of a list has been asked for, so pages bind to the player
 * service again.
 */
public class PlayMusicEvent {
}
