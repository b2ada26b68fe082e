/*
 * Describes one picture. It holds a description and a small-image link, tagged with the @Intro and
 * @ImgUrl names. It also holds a pixel width and height, from which getHeigt2Width works out the
 * height-to-width ratio on each call.
 */
package net.dravator.mainclient.entity.picture;

import com.app.annotation.ImgUrl;
import com.app.annotation.Intro;

public class PictureBean {

    @Intro(name = "descriptor")
    private String descriptor;
    @ImgUrl(name = "smallimagelink")
    private String smallImageLink;
    private int wide;
    private int high;
    private float heigt2Width;

    public String getSmallImageLink() {
        return smallImageLink;
    }

    public void setSmallImageLink(String smallImageLink) {
        this.smallImageLink = smallImageLink;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    /**
     * Divides high by wide as floats, so high 300 and wide 200 give 1.5. When either is 0 it
     * returns 1 instead, which avoids an infinite or NaN result for wide 0 and a zero ratio for
     * high 0.
     */
    public float getHeigt2Width() {
        if (wide == 0 || high == 0) {
            return 1;
        }
        return (float) high / wide;
    }

    public void setHeigt2Width(float heigt2Width) {
        this.heigt2Width = heigt2Width;
    }
}
