package net.dravator.mainclient.mvp.tools.music.entity;

/**
 * Posted on EventBus when the play mode (order, single repeat, shuffle) changes.
 */
public class PlayModeEvent {
}
