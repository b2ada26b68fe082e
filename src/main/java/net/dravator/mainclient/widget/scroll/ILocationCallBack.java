/*
 * Callback that receives a latitude and longitude as strings.
 */
package net.dravator.mainclient.widget.scroll;

public interface ILocationCallBack {
	public void setLocation(String latitude,String longitude);
}
