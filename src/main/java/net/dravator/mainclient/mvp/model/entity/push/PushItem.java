/*
 * Adapts a PushChildItem to the BasePushMessage accessors. Title, text, image, id and type all
 * come from the wrapped contents object. The outer code decides only whether this is a news
 * notification. To move through a Parcel, it writes code and then contents, and reads them back in
 * the same order.
 */
package net.dravator.mainclient.mvp.model.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.xinhuasdk.push.BasePushMessage;

import java.io.Serializable;

public class PushItem extends BasePushMessage implements Serializable, Parcelable {

    /**
     * Message kind values kept for callers; nothing shown here compares against them.
     */
    public static final int PUSH_TYPE_NEWS = 1;
    public static final int PUSH_TYPE_SIMPLE_MSG = 2;
    public static final int PUSH_TYPE_FUNCTIONS = 3;
    public static final int PUSH_TYPE_YOUTH = 4;


    public int code;
    public PushChildItem contents;


    /**
     * Calls contents directly, so it throws NullPointerException if contents is null; only
     * isShowBigPictrue checks for null.
     */
    public boolean IsAppointOrder(){
        return contents.IsAppointOrder();
    }


    @Override
    public String getContent() {
        return contents.getAbs();
    }

    public String getId() {
        return contents.getId();
    }

    @Override
    public String getTitle() {
        return contents.getPushtopic();
    }

    @Override
    public String getImageUrl() {
        return contents.getPushimageurl();
    }

    @Override
    public boolean isMulti() {
        return false;
    }

    @Override
    public int getNewsType() {
        // Parses the text type: "12" gives 12, while null or non-numeric text throws
        // NumberFormatException.
        return Integer.valueOf(contents.getNewstype());
    }

    @Override
    public boolean isNewsNotification() {
        // Only code 1 counts as a news notification.
        return code == 1;
    }

    @Override
    public boolean isShowBigPictrue() {
        // Needs a non-null contents and a non-empty imageHref; any other case returns false
        // instead of throwing.
        return contents != null && contents.getImageHref() != null && contents.getImageHref().length() > 0;
    }

    @Override
    public String getBigImageUrl() {
        return contents.getImageHref();
    }

    @Override
    public boolean isShowGetuiDialog() {
        return true;
    }

    public PushItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * contents is written as a serialized object after the int, and both readers expect that
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt( code );
        parcel.writeSerializable( contents );
    }


    /**
     * Refills an existing instance, using the same read order as the Parcel constructor.
     */
    public void readFromParcel(Parcel parcel) {
        code = parcel.readInt();
        contents = (PushChildItem) parcel.readSerializable()  ;
    }

    protected PushItem(Parcel in) {
        code = in.readInt();
        contents = (PushChildItem) in.readSerializable()  ;

    }

    public static final Creator<PushItem> CREATOR = new Creator<PushItem>() {
        @Override
        public PushItem createFromParcel(Parcel in) {
            return new PushItem( in );
        }

        @Override
        public PushItem[] newArray(int size) {
            return new PushItem[size];
        }
    };
}
