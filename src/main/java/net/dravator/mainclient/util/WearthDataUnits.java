package net.dravator.mainclient.util;

import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * The weather reply: a list of string items (an ArrayOfString), read by position.
 */
public class WearthDataUnits {

	/** The text of each string item of the reply, in order; items so far when the reply breaks off. */
	public static ArrayList<String> getWeather(String reply) {
		ArrayList<String> items = new ArrayList<String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(reply));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
					items.add(parser.nextText());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
}
