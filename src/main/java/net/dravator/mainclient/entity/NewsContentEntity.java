package net.dravator.mainclient.entity;

/**
 * Answer of a news content request: {"state":"success","data":{content}}.
 */
public class NewsContentEntity {

    private String state;
    private NewsContentChildEntity data;

    public String getState() {
        return state;
    }

    public NewsContentChildEntity getData() {
        return data;
    }
}
