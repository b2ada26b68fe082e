/*
 * Holds one city entry for city switching: the name to show, and a status string that starts as
 * "0".
 */
package net.dravator.mainclient.entity;

/**
 * 切换城市的
 * 
 * 
 */
public class ChangeCityEntity {

	 //显示城市
	 private String cityName ="";
	 //是否已成ck
	 private String chengckStatus = "0";
	 public String getChengckStatus() {
		return chengckStatus;
	}

	public void setChengckStatus(String chengckStatus) {
		this.chengckStatus = chengckStatus;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
}
