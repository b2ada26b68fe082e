package net.dravator.mainclient.mvp.model.entity.user;

public class InternationPhone {
}
