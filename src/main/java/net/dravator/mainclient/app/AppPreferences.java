package net.dravator.mainclient.app;

public class AppPreferences {
    private boolean episodesAscending;
    private boolean episodesListMode;

    public static boolean isEpisodesAscending() {
        return episodesAscending;
    }

    public static boolean isEpisodesListMode() {
        return episodesListMode;
    }

    public static void setEpisodesAscending(boolean episodesAscending) {
        this.episodesAscending = episodesAscending;
    }

    public static void setEpisodesListMode(boolean episodesListMode) {
        this.episodesListMode = episodesListMode;
    }
}
