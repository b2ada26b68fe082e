package net.dravator.mainclient.app.util;

public class LocationHelper {
}
