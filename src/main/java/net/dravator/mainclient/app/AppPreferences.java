package net.dravator.mainclient.app;

public class AppPreferences {
}
