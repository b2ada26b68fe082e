package net.dravator.mainclient;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Host part: Android's MediaPlayer reads the file at its data source (a local path or a URL) and reports an error for
 * one it can't read; Robolectric's plays only what a test has described to it. This describes each source from its
 * bytes as a decoder finds them: an MP3's length is its frames' samples over their sample rate; a source that can't be
 * read or holds no MP3 frame is refused, and the app's player gets its error.
 */
final class HostMedia {

    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private HostMedia() {
    }

    /** Robolectric forgets it after each test, so each run sets it again. */
    static void register() {
        ShadowMediaPlayer.setMediaInfoProvider(HostMedia::describe);
    }

    private static MediaInfo describe(DataSource source) {
        String path = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
            int millis = mp3Millis(in.readAllBytes());
            return millis > 0 ? new MediaInfo(millis, 0) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The length of the MPEG audio layer III frames in b (after an ID3v2 tag), in ms; 0 when there is none. */
    static int mp3Millis(byte[] b) {
        int i = 0;
        if (b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            i = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
        }
        long samples = 0;
        int rate = 0;
        while (i + 4 <= b.length) {
            int h = (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
            int version = h >>> 19 & 3; // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
            int bitrate = h >>> 12 & 15;
            int rateIndex = h >>> 10 & 3;
            if (h >>> 21 != 0x7ff || version == 1 || (h >>> 17 & 3) != 1 || bitrate == 0 || bitrate == 15 || rateIndex == 3) {
                break;
            }
            rate = new int[]{44100, 48000, 32000}[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int frameSamples = version == 3 ? 1152 : 576;
            int kbps = (version == 3 ? MPEG1_KBPS : MPEG2_KBPS)[bitrate];
            samples += frameSamples;
            i += frameSamples / 8 * kbps * 1000 / rate + (h >>> 9 & 1);
        }
        return rate == 0 ? 0 : (int) (samples * 1000 / rate);
    }
}
