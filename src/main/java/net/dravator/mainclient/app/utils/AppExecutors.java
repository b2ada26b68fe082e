package net.dravator.mainclient.app.utils;

public class AppExecutors {
    public static String Companion;
    public static String Holder;
}
