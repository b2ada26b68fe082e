/*
 * Data holder for one follow record: the followed user's id, name, head and type, a record id and
 * a status string, plus a follow-type flag. The flag starts as TYPE_ATTENTION_YES, so a new
 * instance counts as followed until setAttentiontype changes it.
 */
package net.dravator.mainclient.mvp.model.entity.user;

public class AttentionEntity {

    /**
     * These are the two values meant for attentiontype, but the setter accepts any int.
     */
    public static final int TYPE_ATTENTION_NO = 0;
    public static final int TYPE_ATTENTION_YES = 1;

    /**
     * 我关注的人的id
     */
    private int attentionuserid;
    /**
     * Stored as a string, unlike the int fields beside it; no value is checked.
     */
    private String datastatus;
    private int id;
    private String attentionuserheader;
    private int attentionusertype;
    private String attentionusername;

    /**
     * 1表示关注
     */
    private int attentiontype = TYPE_ATTENTION_YES;

    public int getAttentiontype() {
        return attentiontype;
    }

    public void setAttentiontype(int attentiontype) {
        this.attentiontype = attentiontype;
    }

    public int getAttentionuserid() {
        return attentionuserid;
    }

    public void setAttentionuserid(int attentionuserid) {
        this.attentionuserid = attentionuserid;
    }

    public String getDatastatus() {
        return datastatus;
    }

    public void setDatastatus(String datastatus) {
        this.datastatus = datastatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttentionuserheader() {
        return attentionuserheader;
    }

    public void setAttentionuserheader(String attentionuserheader) {
        this.attentionuserheader = attentionuserheader;
    }

    public int getAttentionusertype() {
        return attentionusertype;
    }

    public void setAttentionusertype(int attentionusertype) {
        this.attentionusertype = attentionusertype;
    }

    public String getAttentionusername() {
        return attentionusername;
    }

    public void setAttentionusername(String attentionusername) {
        this.attentionusername = attentionusername;
    }

}
