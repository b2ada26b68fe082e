// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): the entity a share is reported for.
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
