/*
 * Describes a sleep-timer choice as a label, a delay in milliseconds and an enabled flag, and
 * supplies the fixed set of choices. Two options are equal when their delays match, whatever their
 * labels or flags.
 */
package app.music;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SleepTimerOption {
    private String label;
    private long delayMillis;
    private boolean enabled;
    public SleepTimerOption() {
    }

    public SleepTimerOption(String label, long delayMillis, boolean enabled) {
        this.label = label;
        this.delayMillis = delayMillis;
        this.enabled = enabled;
    }

    /**
     * Creates a fresh list on each call, with the off choice first and the timed choices after it
     * in rising order.
     */
    public static List<SleepTimerOption> getOptions(){
        List<SleepTimerOption> options = new ArrayList<>();
        // The off choice uses delay -1 and enabled false. The timed choices are enabled, and their
        // delays are minutes times 60000, for example 15 × 60 × 1000 = 900000.
        SleepTimerOption option0 = new SleepTimerOption("不开启",-1,false);
        SleepTimerOption option1 = new SleepTimerOption("15分钟后",900000,true);
        SleepTimerOption option2 = new SleepTimerOption("20分钟后",1200000,true);
        SleepTimerOption option3 = new SleepTimerOption("30分钟后", 1800000,true);
        SleepTimerOption option4 = new SleepTimerOption("60分钟后",3600000,true);
        options.add(option0);
        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        return options;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null){
            return super.equals(other);
        }
        if (other instanceof SleepTimerOption){
            return delayMillis == ((SleepTimerOption) other).delayMillis;
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Positive delays hash by their Long value, so options with equal positive delays share a
        // hash code.
        if (delayMillis > 0){
            return Long.valueOf(delayMillis).hashCode();
        }
        return super.hashCode();
    }
}
