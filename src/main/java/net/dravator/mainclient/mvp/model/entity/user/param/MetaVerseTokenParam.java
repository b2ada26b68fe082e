/*
 * Wraps one long user id; the accessors are named getUserId and setUserId, although the field is
 * id.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

public class MetaVerseTokenParam {

    private long  id;//用户id

    public MetaVerseTokenParam(long id){
        this.id = id;
    }

    public void setUserId(long id){
        this.id = id;
    }

    public long getUserId(){
        return id;
    }
}
