/*
 * Serializable holder for one follow-list entry: the followed user's id, name, type code, avatar
 * address, a status string, and whether that user is followed.
 */
package net.dravator.mainclient.v4user.entity;

import java.io.Serializable;

public class AttentionEntity implements Serializable {

    /**
     * 0表示无关注， 1表示已关注
     */
    public static final int TYPE_ATTENTION_NO = 0;
    public static final int TYPE_ATTENTION_YES = 1;

    /**
     * Separate from attentionuserid, which the adapter and fragment use for navigation and for
     * follow changes.
     */
    private int id;

    // 昵称
    private String attentionusername;

    /**
     * Code passed to UserUtil both for the type label and for the journalist check.
     */
    private int attentionusertype;

    // 用户头像地址
    private String attentionuserheader;

    // 状态
    private String datastatus;

    // 是否已关注
    private int attentiontype = TYPE_ATTENTION_YES;

    private int attentionuserid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttentionusername() {
        return attentionusername;
    }

    public void setAttentionusername(String attentionusername) {
        this.attentionusername = attentionusername;
    }

    public int getAttentionusertype() {
        return attentionusertype;
    }

    public void setAttentionusertype(int attentionusertype) {
        this.attentionusertype = attentionusertype;
    }

    public String getAttentionuserheader() {
        return attentionuserheader;
    }

    public void setAttentionuserheader(String attentionuserheader) {
        this.attentionuserheader = attentionuserheader;
    }

    public String getDatastatus() {
        return datastatus;
    }

    public void setDatastatus(String datastatus) {
        this.datastatus = datastatus;
    }

    /**
     * Defaults to TYPE_ATTENTION_YES, so an entry whose data never sets this shows as followed.
     */
    public int getAttentiontype() {
        return attentiontype;
    }

    /**
     * The fragment switches this between the two constants after a successful change request; no
     * range check is done here.
     */
    public void setAttentiontype(int attentiontype) {
        this.attentiontype = attentiontype;
    }

    public int getAttentionuserid() {
        return attentionuserid;
    }

    public void setAttentionuserid(int attentionuserid) {
        this.attentionuserid = attentionuserid;
    }

}
