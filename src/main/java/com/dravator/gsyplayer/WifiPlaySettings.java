package com.dravator.gsyplayer;

/**
 * Process-wide switch for "play video over mobile data".
 * <p>
 * Players and web pages showing video ask {@link #isNonWifiPlayAllowed()} before starting playback
 * without Wi-Fi; once the user confirms the traffic warning, {@link #setNonWifiPlayAllowed(boolean)}
 * records the consent so the warning is not shown again in this session.
 * <p>
 * The main screen opens a session with {@link #enableWifiPlay(boolean)} and closes it with
 * {@link #disableWifiPlay(boolean)}; the argument is the consent value the session starts/ends with.
 * The value lives in memory only, so every app launch asks again.
 */
public final class WifiPlaySettings {

    private static volatile boolean nonWifiPlayAllowed = false;
    private static volatile boolean sessionActive = false;

    private WifiPlaySettings() {
    }

    /** Whether playback over mobile data was already confirmed by the user. */
    public static boolean isNonWifiPlayAllowed() {
        return nonWifiPlayAllowed;
    }

    /** Records (or withdraws) the user's consent to play over mobile data. */
    public static void setNonWifiPlayAllowed(boolean allowed) {
        nonWifiPlayAllowed = allowed;
    }

    /**
     * Starts a playback session (main screen created).
     *
     * @param resetConsent true to forget a consent given earlier, so the traffic warning shows again
     */
    public static void enableWifiPlay(boolean resetConsent) {
        sessionActive = true;
        if (resetConsent) {
            nonWifiPlayAllowed = false;
        }
    }

    /**
     * Ends the playback session (main screen destroyed).
     *
     * @param allowed consent value kept after the session ends
     */
    public static void disableWifiPlay(boolean allowed) {
        sessionActive = false;
        nonWifiPlayAllowed = allowed;
    }

    /** Whether the main screen's session is running. */
    public static boolean isSessionActive() {
        return sessionActive;
    }
}
