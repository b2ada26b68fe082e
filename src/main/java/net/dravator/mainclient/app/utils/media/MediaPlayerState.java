/*
 * Enumerates nine media player lifecycle states, from IDLE through END.
 */
package net.dravator.mainclient.app.utils.media;

public enum MediaPlayerState {
    IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, ERROR, END
}
