package net.dravator.mainclient.mvp.model.entity.handphoto;

public class HandShootAddressEntity {
}
