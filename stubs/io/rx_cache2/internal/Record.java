// Stand-in for RxCache 2 (io.rx_cache2, JitPack only): one cached value with the time it was
// stored and how long it may live (null: forever).
package io.rx_cache2.internal;

public class Record<T> {
    private final T data;
    private final long timeAtWhichWasPersisted;
    private final Long lifeTime;

    public Record(T data, Long lifeTime) {
        this.data = data;
        this.lifeTime = lifeTime;
        this.timeAtWhichWasPersisted = System.currentTimeMillis();
    }

    public T getData() {
        return data;
    }

    public long getTimeAtWhichWasPersisted() {
        return timeAtWhichWasPersisted;
    }

    public Long getLifeTime() {
        return lifeTime;
    }
}
