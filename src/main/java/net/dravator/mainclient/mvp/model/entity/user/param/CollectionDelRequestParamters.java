package net.dravator.mainclient.mvp.model.entity.user.param;

public class CollectionDelRequestParamters {
    private java.util.ArrayList<java.lang.String> idList;

    public CollectionDelRequestParamters(android.app.Application application) {
    }

    public void setIdList(java.util.ArrayList<java.lang.String> idList) {
        this.idList = idList;
    }
}
