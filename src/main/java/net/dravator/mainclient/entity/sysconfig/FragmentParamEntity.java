package net.dravator.mainclient.entity.sysconfig;

import java.io.Serializable;

/**
 * What a container screen hands the fragment it creates (Bundle key "entity"): the page type,
 * the id it shows and the entity the page is about (a channel, a URL, a search word ...).
 */
public class FragmentParamEntity implements Serializable {

    private int type;
    private String id;
    private Object entity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }
}
