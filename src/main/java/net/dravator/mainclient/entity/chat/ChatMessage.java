/*
 * Pairs a DuerView response with the bot id and avatar that came with it. It can also carry a
 * DuerResourceData, which is set separately after construction.
 */
package net.dravator.mainclient.entity.chat;

import net.dravator.mainclient.v4assistant.engine.model.resource.DuerResourceData;
import net.dravator.mainclient.v4assistant.engine.model.view.DuerView;

public class ChatMessage {

    private DuerView data;

    private DuerResourceData resource;


    private String avatar;
    private String bot_id;

    /**
     * The constructor does not take a resource, so getResource returns null until setResource is
     * called.
     */
    public ChatMessage(String bot_id, DuerView response, String avatar) {
        this.data = response;
        this.avatar = avatar;
        this.bot_id = bot_id;
    }


    public DuerView getData() {
        return data;
    }

    public void setData(DuerView data) {
        this.data = data;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Reads the bot_id field given to the constructor or to setBotId.
     */
    public String getBotId() {
        return bot_id;
    }

    public void setBotId(String bot_id) {
        this.bot_id = bot_id;
    }

    public DuerResourceData getResource() {
        return resource;
    }

    public void setResource(DuerResourceData resource) {
        this.resource = resource;
    }
}
