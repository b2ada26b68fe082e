package net.dravator.mainclient.mvp.model.event;

public class ActiveEvent {
}
