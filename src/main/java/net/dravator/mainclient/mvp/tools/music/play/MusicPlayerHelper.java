/*
 * Final class with no members, so it holds no state or behavior.
 */
package net.dravator.mainclient.mvp.tools.music.play;

public final class MusicPlayerHelper {
}
