package net.dravator.mainclient.app;

public class ArInsightInitializer {
    private zzmark.M45 instance;

    public static zzmark.M45 getInstance() {
        return instance;
    }
}
