/*
 * Plain holder for intent, domain and location and time slots; SLOTS is a non-static inner class.
 */
package net.dravator.mainclient.v4assistant.engine.model;

public class NLUMeta {
	public String intent;
	public String domain;
	
	public class SLOTS {
		public String loc_province;
		public String loc_city;
		public String loc_county;
		public String time;
	}
	
	public SLOTS slots;
}
