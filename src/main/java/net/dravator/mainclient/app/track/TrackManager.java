package net.dravator.mainclient.app.track;

public class TrackManager {
}
