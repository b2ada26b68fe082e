package net.dravator.mainclient.app.utils.staticdata;

public class StaticDataCache {
}
