package net.dravator.mainclient.mvp.model.data.handphoto;

public class HandPhotoAddressListModel {
    public HandPhotoAddressListModel(com.dravator.xinhuasdk.integration.RepositoryManager repositoryManager) {
    }
}
