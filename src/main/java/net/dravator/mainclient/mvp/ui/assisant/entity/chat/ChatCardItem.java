/*
 * Holds the image url, title, description and link of a card shown in the chat, and passes the
 * layout id to ChatBaseItem. Every field starts null and changes only through its setter.
 */
package net.dravator.mainclient.mvp.ui.assisant.entity.chat;

public class ChatCardItem extends ChatBaseItem {
    private String imageUrl;
    private String title;
    private String description;
    private String link;

    public ChatCardItem(int layoutId) {
        super(layoutId);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
