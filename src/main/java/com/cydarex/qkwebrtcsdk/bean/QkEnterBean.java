/*
 * Public room-entry fields; getSession returns one random UUID shared by every instance.
 */
package com.cydarex.qkwebrtcsdk.bean;

import java.util.UUID;

public class QkEnterBean {
    public String sig,roomId,id,name,avatar,role,appKey;
    public String getSession(){
        return session;
    }
    private static final String session = UUID.randomUUID().toString();
}
