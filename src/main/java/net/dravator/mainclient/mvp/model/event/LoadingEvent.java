/*
 * Holds a loading flag, set at construction and changeable through setLoading.
 */
package net.dravator.mainclient.mvp.model.event;

public class LoadingEvent {
    boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
