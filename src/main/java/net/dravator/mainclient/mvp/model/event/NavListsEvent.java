/*
 * Event bundling booked, unbooked and province lists of NavChildEntity, plus a selected position.
 * Everything is set through setters, and no getter exists, so nothing here reads the values back.
 */
package net.dravator.mainclient.mvp.model.event;

import java.util.ArrayList;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

public class NavListsEvent {
    private ArrayList<NavChildEntity> bookedList;
    private ArrayList<NavChildEntity> provinceList;
    /**
     * Int position, 0 until setSelectedPosition runs; the lists stay null until their own setters
     * run.
     */
    private int selectedPosition;
    private ArrayList<NavChildEntity> unBookedList;

    public void setBookedList(ArrayList<NavChildEntity> bookedList) {
        this.bookedList = bookedList;
    }

    public void setProvinceList(ArrayList<NavChildEntity> provinceList) {
        this.provinceList = provinceList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setUnBookedList(ArrayList<NavChildEntity> unBookedList) {
        this.unBookedList = unBookedList;
    }
}
