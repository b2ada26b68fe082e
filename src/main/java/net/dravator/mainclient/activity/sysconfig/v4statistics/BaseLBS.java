/*
 * Carries one location fix as a value. The constructor sets all seven fields and only getters
 * follow, so a fix cannot change once it is built. MainApplication builds one for each successful
 * fix and passes it to the statistics updateLBS.
 */
package net.dravator.mainclient.activity.sysconfig.v4statistics;

/**
 * The last location fix as handed to the statistics delegators.
 */
public class BaseLBS {

	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;
	private String street;
	private String addrStr;

	public BaseLBS(double latitude, double longitude, String province, String city,
			String district, String street, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
		this.street = street;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
