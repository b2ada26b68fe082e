/*
 * Declares an empty final class with no members.
 */
package net.dravator.mainclient.mvp.tools.audiofocus;

public final class AudioFocusHolder {

}
