/*
 * Pairs a HeaderInfo with a PayloadInfo as one recognition message. Either part stays null until
 * it is set, and toString nests the toString output of both.
 */
package app.recognize;

public class RecognizeInfo {

    private HeaderInfo header;
    private PayloadInfo payload;

    public HeaderInfo getHeader() {
        return header;
    }

    public PayloadInfo getPayload() {
        return payload;
    }

    public void setHeader(HeaderInfo header) {
        this.header = header;
    }

    public void setPayload(PayloadInfo payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "RecognizeInfo{" +
                "header=" + header +
                ", payload=" + payload +
                '}';
    }
}
