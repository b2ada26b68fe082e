/*
 * One photo: a small image link, a description, a ratio stored in imgHgt2Wid, and a width. The
 * ImgUrl and Intro annotations tag the link with the name "src" and the description with
 * "descriptor", for code that reads those annotations.
 */
package net.dravator.mainclient.entity.live;

import com.app.annotation.ImgUrl;
import com.app.annotation.Intro;

import java.io.Serializable;

public class Photo implements Serializable {
	@ImgUrl(name = "src")
	private String smallImageLink;
	@Intro(name = "descriptor")
	private String descriptor = "";
	/**
	 * imgHgt2Wid starts at 1 and width at 480 until their setters are called.
	 */
	private double imgHgt2Wid = 1;
	private int width = 480;
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public double getImgHgt2Wid() {
		return imgHgt2Wid;
	}
	public void setImgHgt2Wid(double imgHgt2Wid) {
		this.imgHgt2Wid = imgHgt2Wid;
	}
	public String getDescriptor() {
		return descriptor;
	}
	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}
	public String getSmallImageLink() {
		return smallImageLink;
	}
	public void setSmallImageLink(String smallImageLink) {
		this.smallImageLink = smallImageLink;
	}

	
}
