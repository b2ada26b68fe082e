/*
 * Plain holder for five string fields, each with a getter and a setter. The fields are
 * package-private, so code in this package can also read or write them without the accessors. An
 * unset field reads as null.
 */
package net.dravator.mainclient.mvp.model.data.main;

/**
 * No validation happens anywhere. Setters store the value as given, including null or an empty
 * string.
 */
public class NameHolder {
    String id;
    String imageUrl;
    String url;
    String summary;
    String name;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setName(String name) {
        this.name = name;
    }
}
