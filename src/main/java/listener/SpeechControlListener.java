package listener;

/**
 * Clicks on the speech player's control bar.
 */
public interface SpeechControlListener {
    void onStartOrPause();

    void onClose();

    void onNext();

    void onPrevious();
}
