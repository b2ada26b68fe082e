/*
 * Pairs a display label with a playback speed multiplier and supplies the fixed set of choices.
 * Equality rests on speed alone, so options with different labels but the same speed compare
 * equal.
 */
package app.music;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSpeedOption {
    private String label;
    private float speed;
    public PlaybackSpeedOption(String label, float speed) {
        this.label = label;
        this.speed = speed;
    }

    /**
     * Builds a new list on every call, in the order 1.0, 0.5, 1.25, 1.5, 2.0. Callers can change
     * the list without affecting later calls.
     */
    public static List<PlaybackSpeedOption> getOptions(){
        List<PlaybackSpeedOption> options = new ArrayList<>();
        PlaybackSpeedOption option1 = new PlaybackSpeedOption("正常倍速",1.0f);
        PlaybackSpeedOption option2 = new PlaybackSpeedOption("0.5倍速",0.5f);
        PlaybackSpeedOption option3 = new PlaybackSpeedOption("1.25倍速",1.25f);
        PlaybackSpeedOption option4 = new PlaybackSpeedOption("1.5倍速",1.5f);
        PlaybackSpeedOption option5 = new PlaybackSpeedOption("2.0倍速",2.0f);
        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        options.add(option5);
        return options;
    }

    public String getLabel() {
        return label;
    }

    public float getSpeed() {
        return speed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null){
            return super.equals(other);
        }
        if (other instanceof PlaybackSpeedOption){
            // Uses float == on speed only, so the label plays no part.
            return speed == ((PlaybackSpeedOption) other).getSpeed();
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Positive speeds hash by their Float value, so options with equal positive speeds share a
        // hash code.
        if (speed > 0){
            return Float.valueOf(speed).hashCode();
        }
        return super.hashCode();
    }
}
