package net.dravator.mainclient.mvp.model.entity.user.param;

public class DelCollectionProgramsParam {
    public DelCollectionProgramsParam(java.util.ArrayList<java.lang.String> arrayList) {
    }
}
