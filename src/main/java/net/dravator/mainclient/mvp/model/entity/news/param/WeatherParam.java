/*
 * Holds one string id given to the constructor, with no accessors.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

public class WeatherParam {
    public WeatherParam(String id) {
        this.id = id;
    }

    String id;
}
