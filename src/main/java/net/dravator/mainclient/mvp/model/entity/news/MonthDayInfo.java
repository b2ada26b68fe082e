package net.dravator.mainclient.mvp.model.entity.news;

public class MonthDayInfo {
    private zzmark.M214 days;
    private zzmark.M215 month;

    public zzmark.M214 getDays() {
        return days;
    }

    public zzmark.M215 getMonth() {
        return month;
    }
}
