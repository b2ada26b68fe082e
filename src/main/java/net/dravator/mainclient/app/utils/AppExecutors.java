package net.dravator.mainclient.app.utils;

public class AppExecutors {
}
