package net.dravator.mainclient.mvp.model.data.satellitePostcard;

public class SatellitePostcardMyReceiveModel {
}
