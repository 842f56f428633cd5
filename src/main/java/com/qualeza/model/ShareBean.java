/*
 * Holds five share-related strings and moves them between Android components through a Parcel. The
 * Parcel constructor, called by ShareBeanCreator, reads the strings back in the order
 * writeToParcel writes them.
 */
package com.qualeza.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareBean implements Parcelable {
    public String share_image;
    public String share_title;
    public String share_content;
    public String share_url;
    public String share_image_url;

    public ShareBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because the Parcel carries no field
     * names and any mismatch shifts values into the wrong fields.
     */
    ShareBean(Parcel in) {
        share_image = in.readString();
        share_title = in.readString();
        share_content = in.readString();
        share_url = in.readString();
        share_image_url = in.readString();
    }

    /**
     * Android finds this static field by name when it unparcels the class.
     */
    public static final Creator<ShareBean> CREATOR = new ShareBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(share_image);
        dest.writeString(share_title);
        dest.writeString(share_content);
        dest.writeString(share_url);
        dest.writeString(share_image_url);
    }

}
