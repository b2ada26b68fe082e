/*
 * Wraps one WeatherBean, stored by the constructor, read through getWeather and replaced through
 * setWeather.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.news.WeatherBean;

public class WeatherEvent {
    WeatherBean weather;

    public WeatherEvent(WeatherBean weather) {
        this.weather = weather;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }
}
