/*
 * Serializable, read-only holder of one content string, with no setter.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class JsToastEntity implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
