package net.dravator.mainclient.mvp.model.entity.sysconfig;

public class CityEntity {
}
