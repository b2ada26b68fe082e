// Stand-in for the HitLog SDK's location model (missing from the tree, not served): the last
// location the app reports, read by the HitLog stand-in.
package com.bravero.hitlog.model;

public class LocationEntity {

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addrStr;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
