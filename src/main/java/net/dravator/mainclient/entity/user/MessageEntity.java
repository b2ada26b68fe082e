package net.dravator.mainclient.entity.user;

import java.io.Serializable;

/**
 * One message between the user and the editors: the sender's name and the text.
 */
public class MessageEntity implements Serializable {

    private String sendname;
    private String message;

    public String getSendname() {
        return sendname;
    }

    public String getMessage() {
        return message;
    }
}
