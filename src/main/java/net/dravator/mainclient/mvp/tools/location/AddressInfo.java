/*
 * Holds one located address as plain fields. Each getter returns its field and each setter stores
 * its argument with no checks. Text fields start as null and both coordinates start at 0.0 until
 * set. Because every field is a primitive or a String, the whole object can be serialized as it
 * stands.
 */
package net.dravator.mainclient.mvp.tools.location;

import java.io.Serializable;

/**
 * Last located address (province without its 省/市 suffix, city, district, street, area code and
 * coordinates); stored in preferences under "location".
 */
public class AddressInfo implements Serializable {
    /**
     * Both coordinates stay 0.0 until their setters are called.
     */
    private double latitude;
    private double longitude;
    /**
     * The setters store whatever they are given, including null or empty text, with no trimming.
     */
    private String address;
    private String city;
    /**
     * The setter does not strip the suffix, so callers must pass the province name already
     * shortened.
     */
    private String province;
    private String district;
    private String addressCode;
    private String street;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
