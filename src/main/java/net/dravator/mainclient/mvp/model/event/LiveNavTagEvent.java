/*
 * Event with one public navTag string, set directly and null by default.
 */
package net.dravator.mainclient.mvp.model.event;

public class LiveNavTagEvent {
    public String navTag;
}
