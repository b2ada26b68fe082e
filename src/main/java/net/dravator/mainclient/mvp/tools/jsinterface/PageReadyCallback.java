/*
 * A single no-argument ready() callback, with the same signature as NewsJsBridge.ready().
 */
package net.dravator.mainclient.mvp.tools.jsinterface;

public interface PageReadyCallback {
    void ready();
}
