package net.dravator.mainclient.mvp.model.entity.sqlite;

public class LiveSaveEntity {
}
