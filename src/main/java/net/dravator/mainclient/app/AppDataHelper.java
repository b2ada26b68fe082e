package net.dravator.mainclient.app;

public class AppDataHelper {
}
