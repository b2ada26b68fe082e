// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): recording speeds and their rates.
package com.aliyun.demo.recorder.view.control;

public enum RecordRate {
    VERY_FLOW(0.25f),
    FLOW(0.5f),
    STANDARD(1f),
    FAST(1.5f),
    VERY_FAST(2f);

    private final float rate;

    RecordRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}
