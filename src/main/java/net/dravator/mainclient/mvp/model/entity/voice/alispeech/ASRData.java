/*
 * Serializable pair of read-only strings, header and payload, kept as plain text.
 */
package net.dravator.mainclient.mvp.model.entity.voice.alispeech;

import java.io.Serializable;

public class ASRData implements Serializable {
    private String header;
    private String payload;

    public String getHeader() {
        return header;
    }

    public String getPayload() {
        return payload;
    }
}
