// Stand-in for WebRTC (org.webrtc; not served by any registry): a video source. Captured frames go through the
// processor, if set, to the tracks made from this source.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoSource {
    private final boolean isScreencast;
    private final List<VideoTrack> tracks = new ArrayList<>();
    private VideoProcessor processor;
    private final CapturerObserver observer = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            if (processor != null) {
                processor.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            if (processor != null) {
                processor.onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            if (processor != null) {
                processor.onFrameCaptured(frame);
            } else {
                deliver(frame);
            }
        }
    };

    public VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    /**
     * Swapping the processor while a capturer runs sends no stop to the old processor and no start
     * to the new one in this stub, unlike WebRTC, which replays both.
     */
    public void setVideoProcessor(VideoProcessor processor) {
        if (this.processor != null) {
            this.processor.setSink(null);
        }
        this.processor = processor;
        if (processor != null) {
            processor.setSink(this::deliver);
        }
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    private void deliver(VideoFrame frame) {
        for (VideoTrack track : new ArrayList<>(tracks)) {
            track.deliver(frame);
        }
    }

    public void dispose() {
        tracks.clear();
        processor = null;
    }
}
