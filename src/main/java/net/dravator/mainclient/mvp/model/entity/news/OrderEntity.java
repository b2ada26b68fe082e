package net.dravator.mainclient.mvp.model.entity.news;

public class OrderEntity {
    private zzmark.M220 categorydetailname;
    private zzmark.M221 categoryname;
    private String id;
    private int isOrder;
    private String name;
    private zzmark.M222 timespan;
    private String topic;
    private String unselectThumb;
    private boolean openPush;

    public OrderEntity() {
    }

    public OrderEntity(android.os.Parcel parcel) {
    }

    public zzmark.M220 getCategorydetailname() {
        return categorydetailname;
    }

    public zzmark.M221 getCategoryname() {
        return categoryname;
    }

    public String getId() {
        return id;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public String getName() {
        return name;
    }

    public zzmark.M222 getTimespan() {
        return timespan;
    }

    public String getTopic() {
        return topic;
    }

    public String getUnselectThumb() {
        return unselectThumb;
    }

    public boolean isOpenPush() {
        return openPush;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUnselectThumb(String unselectThumb) {
        this.unselectThumb = unselectThumb;
    }
}
