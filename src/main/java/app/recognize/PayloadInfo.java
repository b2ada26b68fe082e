/*
 * Holds the payload part of a RecognizeInfo, a result string and a long duration, with accessors
 * and a toString.
 */
package app.recognize;

public class PayloadInfo {

    private String result;
    private long duration;

    public long getDuration() {
        return duration;
    }

    public String getResult() {
        return result;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Result is quoted in the output, while duration is not.
     */
    @Override
    public String toString() {
        return "PayloadInfo{" +
                "result='" + result + '\'' +
                ", duration=" + duration +
                '}';
    }
}
