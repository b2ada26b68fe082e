/*
 * Carries one positioning result as latitude, longitude and five address strings, and renders them
 * in a single line for the event log.
 */
package report;

/**
 * Location snapshot handed to {@link ChatNavigator#updateLocation(ReportEvent)} after each
 * successful positioning. Plain value object; all fields may be left unset.
 */
public class ReportEvent {

    /**
     * The coordinates default to 0.0, so an event that is never filled reports 0.0,0.0 rather than
     * no position.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // The address parts are joined with no separator and unset parts print as "null". For
        // example, latitude 30.5, longitude 114.3, province "P", city "C", no district, street "S"
        // and address "X" give "ReportEvent{30.5,114.3 PCnullS (X)}".
        return "ReportEvent{" + latitude + "," + longitude + " " + province + city + district
                + street + " (" + address + ")}";
    }
}
