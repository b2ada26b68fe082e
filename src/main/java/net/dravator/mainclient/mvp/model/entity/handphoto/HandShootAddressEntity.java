/*
 * Id and name pair with no setters, so its values come only from reflection-based parsing.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.io.Serializable;

public class HandShootAddressEntity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
