package app.videoplayer;

public class VideoCallbackAdapter {
}
