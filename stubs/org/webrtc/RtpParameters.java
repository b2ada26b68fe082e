// Stand-in for WebRTC (org.webrtc; not served by any registry): sender parameters.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {
    public final List<Encoding> encodings = new ArrayList<>();

    public static class Encoding {
        public boolean active = true;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;
        public double scaleResolutionDownBy = 1.0;
    }
}
