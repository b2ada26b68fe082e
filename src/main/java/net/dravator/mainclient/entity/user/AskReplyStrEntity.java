package net.dravator.mainclient.entity.user;

import java.io.Serializable;

/**
 * A journalist's reply to a question: the replier's name and head picture, the text and its time.
 */
public class AskReplyStrEntity implements Serializable {

    private String username;
    private String userhead;
    private String content;
    private String ctime;

    public String getUsername() {
        return username;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }
}
