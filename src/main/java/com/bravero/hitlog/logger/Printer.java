/*
 * Contract for a tagged log printer. Each level comes with and without an explicit tag, and error
 * also accepts a throwable. It adds JSON and XML output, a one-time tag init and clear.
 */
package com.bravero.hitlog.logger;

public interface Printer {

    void init(String tag);

    /**
     * Returns a Printer so the next call can be chained after setting the tag and methodCount.
     */
    Printer t(String tag, int methodCount);

    void d(String message);

    void d(String tag, String message);

    void e(String message);

    void e(String tag, String message);

    void e(String message, Throwable throwable);

    void e(String tag, String message, Throwable throwable);

    void w(String message);

    void w(String tag, String message);

    void i(String message);

    void i(String tag, String message);

    void v(String message);

    void v(String tag, String message);

    void wtf(String message);

    void wtf(String tag, String message);

    void json(String json);

    void json(String tag, String json);

    void xml(String xml);

    void xml(String tag, String xml);

    void clear();
}
