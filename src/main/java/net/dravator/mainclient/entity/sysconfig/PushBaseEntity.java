/*
 * Wraps a push message as a code string plus a PushChildEntity of contents. The constructor starts
 * code empty and contents null, so contents needs a null check before it is read.
 */
package net.dravator.mainclient.entity.sysconfig;

public class PushBaseEntity {

    private String code;
    private PushChildEntity contents;

    public PushBaseEntity() {
        code = "";
        contents = null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PushChildEntity getContents() {
        return contents;
    }

    public void setContents(PushChildEntity contents) {
        this.contents = contents;
    }

}
