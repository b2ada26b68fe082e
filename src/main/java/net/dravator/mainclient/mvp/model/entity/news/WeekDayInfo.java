package net.dravator.mainclient.mvp.model.entity.news;

public class WeekDayInfo {
    private zzmark.M233 date;
    private zzmark.M234 days;
    private zzmark.M235 enable;
    private zzmark.M236 weekDays;
    private boolean selected;

    public zzmark.M233 getDate() {
        return date;
    }

    public zzmark.M234 getDays() {
        return days;
    }

    public zzmark.M235 getEnable() {
        return enable;
    }

    public zzmark.M236 getWeekDays() {
        return weekDays;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
