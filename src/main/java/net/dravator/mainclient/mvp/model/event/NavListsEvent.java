package net.dravator.mainclient.mvp.model.event;

public class NavListsEvent {
    private java.util.ArrayList<net.dravator.mainclient.mvp.model.entity.news.NavChildEntity> bookedList;
    private java.util.ArrayList<net.dravator.mainclient.mvp.model.entity.news.NavChildEntity> provinceList;
    private int selectedPosition;
    private java.util.ArrayList<net.dravator.mainclient.mvp.model.entity.news.NavChildEntity> unBookedList;

    public void setBookedList(java.util.ArrayList<net.dravator.mainclient.mvp.model.entity.news.NavChildEntity> bookedList) {
        this.bookedList = bookedList;
    }

    public void setProvinceList(java.util.ArrayList<net.dravator.mainclient.mvp.model.entity.news.NavChildEntity> provinceList) {
        this.provinceList = provinceList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setUnBookedList(java.util.ArrayList<net.dravator.mainclient.mvp.model.entity.news.NavChildEntity> unBookedList) {
        this.unBookedList = unBookedList;
    }
}
