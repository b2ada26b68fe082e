package net.dravator.mainclient.entity.user;

import java.io.Serializable;

/**
 * One comment of the user: the commenter's account, the text and its date.
 */
public class CommentModel implements Serializable {

    private String uiAccount;
    private String comment;
    private String commentDate;

    public String getUiAccount() {
        return uiAccount;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentDate() {
        return commentDate;
    }
}
