package net.dravator.mainclient.app.utils;

public class AppExecutors {
    public static zzmark.M53 Companion;
    public static zzmark.M54 Holder;
}
