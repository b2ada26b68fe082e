package net.dravator.mainclient.mvp.model.data.attention;

public class DetailHasChildModel {
}
