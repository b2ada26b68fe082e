/*
 * Share payload with a document id, content, title, image URI and target URI. It implements
 * Parcelable so it can cross Android component boundaries. writeToParcel writes the five strings
 * in declaration order, and the Parcel constructor reads them back in that same order through
 * CREATOR.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareBean implements Parcelable {
    private String docId;
    private String shareContent;
    private String shareImageUri;
    private String shareTitle;
    private String shareUri;

    public String getDocId() {
        return docId;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImageUri() {
        return shareImageUri;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUri() {
        return shareUri;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImageUri(String shareImageUri) {
        this.shareImageUri = shareImageUri;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUri(String shareUri) {
        this.shareUri = shareUri;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public ShareBean() {
    }

    /**
     * Reads in the same order as writeToParcel. A mismatch would swap values between fields
     * without any error.
     */
    public ShareBean(Parcel in) {
        docId = in.readString();
        shareContent = in.readString();
        shareImageUri = in.readString();
        shareTitle = in.readString();
        shareUri = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string may be null; writeString and readString carry null through.
        dest.writeString(docId);
        dest.writeString(shareContent);
        dest.writeString(shareImageUri);
        dest.writeString(shareTitle);
        dest.writeString(shareUri);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}
