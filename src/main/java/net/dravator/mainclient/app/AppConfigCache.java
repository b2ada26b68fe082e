package net.dravator.mainclient.app;

public class AppConfigCache {
}
