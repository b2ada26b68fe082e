/*
 * One line of the points exchange history: text, creation time, an int score and a type
 * description, exposed through getters only.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class ExchangeRecord implements Serializable {
    private String content;
    private String createTime;
    private int score;
    private String typeDesc;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}
