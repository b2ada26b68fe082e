/*
 * Carries one picture's links, caption, type and pixel size, and can travel as an Android Parcel
 * or by Java serialization. The Parcel path is a write-then-read pair: writeToParcel emits the
 * fields in a fixed order, and the protected constructor reads them back in that same order. The
 * height-to-width ratio is worked out from the stored height and width rather than kept as a fixed
 * value.
 */
package net.dravator.mainclient.mvp.model.entity.picture;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PictureBean implements Serializable, Parcelable {
    /**
     * Fixed so that serialized copies stay readable as long as this value is left unchanged.
     */
    private static final long serialVersionUID = 4013740094501002895L;

    private String smallImageLink;
    private String descriptor;
    private String firstImage;

    private int  wide  ;
    private int  high  ;

    /**
     * Written to and read from the Parcel, but getHeigt2Width never reads it.
     */
    private float   heigt2Width  ;

    /**
     * Divides high by wide after casting high to float, so 600 and 400 give 1.5 rather than the
     * integer result 1. If either side is 0 it returns 1, which avoids dividing by zero.
     */
    public float getHeigt2Width() {
        if (wide==0  || high== 0)
            return 1 ;
        return (float) high/wide;
    }

    public void setHeigt2Width(float heigt2Width) {
        this.heigt2Width = heigt2Width;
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

    private String type;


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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public PictureBean() {
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean( in );
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the reading constructor exactly: three strings, two ints, one
     * float, then type last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString( smallImageLink );
        parcel.writeString( descriptor );
        parcel.writeString( firstImage );
        parcel.writeInt( wide );
        parcel.writeInt(  high  );
        parcel.writeFloat(   heigt2Width  );
        parcel.writeString( type );


    }


    /**
     * Reads the fields in the order writeToParcel wrote them, and is reached through
     * CREATOR.createFromParcel.
     */
    protected PictureBean(Parcel in) {
        smallImageLink = in.readString();
        descriptor = in.readString();
        firstImage = in.readString();
        wide= in.readInt();
        high= in.readInt();
        heigt2Width= in.readFloat();
        type = in.readString();
    }
}
