package net.dravator.mainclient.app.utils.media;

public class MediaPlayerUtil {
}
