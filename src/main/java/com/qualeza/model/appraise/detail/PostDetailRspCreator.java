/*
 * Parcelable creator for PostDetailRsp: it hands the Parcel to a PostDetailRsp constructor that
 * reads the fields, and newArray allocates the typed arrays Android requests.
 */
package com.qualeza.model.appraise.detail;

import android.os.Parcel;
import android.os.Parcelable;

final class PostDetailRspCreator implements Parcelable.Creator<PostDetailRsp> {
    @Override
    public PostDetailRsp createFromParcel(Parcel in) {
        return new PostDetailRsp(in);
    }

    @Override
    public PostDetailRsp[] newArray(int size) {
        return new PostDetailRsp[size];
    }
}
