package net.dravator.mainclient.mvp.model.data.handphoto;

public class HandPhotoAddressListModel {
}
