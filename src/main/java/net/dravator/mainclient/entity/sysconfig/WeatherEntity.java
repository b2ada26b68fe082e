package net.dravator.mainclient.entity.sysconfig;

import java.io.Serializable;

/**
 * Weather data sent with the news list.
 */
public class WeatherEntity implements Serializable {

}
