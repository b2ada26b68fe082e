/*
 * Holds a weather summary for display: the current condition and temperature, the day's high and
 * low, a free-text description of the period's weather, and download addresses for the current,
 * start and end icons. Every member only stores or returns a value, with no unit conversion or
 * range check.
 */
package net.dravator.mainclient.mvp.model.entity.news;

/**
 * @描述 资讯Tab  天气的Bean
 */

public class WeatherBean {
  private String currentWeather;//当前天气的情况  雨，雪，阴，晴。。。。
  /**
   * currentTemp is a double while maxTemp and minTemp are ints, so a fractional current reading is
   * kept but the high and low are whole degrees. Nothing checks that the low is not above the
   * high.
   */
  private double currentTemp;//当前天气的气温 ℃
  private String currentWeatherIcon;//天气的icon图标下载地址
  private int maxTemp;//最大气温
  private int minTemp;//最小气温
  private String weather;//各个时段天气和图标 纯文本字段 （可组合成：晴转雨什么的）
  private String startWeatherIcon;  //开始时段的天气（几点到几点）
  private String endWeatherIcon;  //结束时段的天气  的图标下载地址

  public double getCurrentTemp() {
    return currentTemp;
  }

  public String getCurrentWeather() {
    return currentWeather;
  }

  public String getCurrentWeatherIcon() {
    return currentWeatherIcon;
  }

  public String getEndWeatherIcon() {
    return endWeatherIcon;
  }

  public int getMaxTemp() {
    return maxTemp;
  }

  public int getMinTemp() {
    return minTemp;
  }

  public String getStartWeatherIcon() {
    return startWeatherIcon;
  }

  public String getWeather() {
    return weather;
  }

  public void setCurrentTemp(double currentTemp) {
    this.currentTemp = currentTemp;
  }

  public void setCurrentWeather(String currentWeather) {
    this.currentWeather = currentWeather;
  }

  public void setCurrentWeatherIcon(String currentWeatherIcon) {
    this.currentWeatherIcon = currentWeatherIcon;
  }

  public void setEndWeatherIcon(String endWeatherIcon) {
    this.endWeatherIcon = endWeatherIcon;
  }

  public void setMaxTemp(int maxTemp) {
    this.maxTemp = maxTemp;
  }

  public void setMinTemp(int minTemp) {
    this.minTemp = minTemp;
  }

  public void setStartWeatherIcon(String startWeatherIcon) {
    this.startWeatherIcon = startWeatherIcon;
  }

  public void setWeather(String weather) {
    this.weather = weather;
  }
}
