/*
 * Request parameters that carry one content string, null until set, alongside the action URL
 * passed to BaseRequestParamters.
 */
package net.dravator.mainclient.entity.sysconfig;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class SuggestWebInputBase extends BaseRequestParamters {
    private String content;

    public SuggestWebInputBase(String _actionUrl) {
        super(_actionUrl);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
