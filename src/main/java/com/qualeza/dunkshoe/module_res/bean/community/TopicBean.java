/*
 * Describes a topic with its share data, author, counts and fans, plus viewType and isCheck for
 * display, and flattens part of it into a Parcel. Only id, image_url, title, brief, creator, the
 * three counts and fans are written. The share fields, followed, viewType and isCheck therefore
 * come back as null, false or 0 after a parcel round trip.
 */
package com.qualeza.dunkshoe.module_res.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualeza.dunkshoe.module_res.bean.comment.CreatorBean;

import java.util.ArrayList;
import java.util.List;

public class TopicBean implements Parcelable {
    /**
     * Values for viewType; a new TopicBean starts at TYPE_NORMAL because the field defaults to 0.
     */
    public static final int TYPE_NORMAL = 0;//普通条目
    public static final int TYPE_ALL = 1;//全部
    public static final int TYPE_PLACEHOLDER = 2;//占位

    public int id;
    public String share_url;
    public String share_title;
    public String share_content;
    public String share_image_url;
    public String image_url;
    public String title;
    public String brief;
    public CreatorBean creator;
    public int view_count;
    public int feed_count;
    public int fans_count;
    public boolean followed;
    public List<CreatorBean> fans;

    public int viewType;
    public boolean isCheck;


    public TopicBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: id, image_url, title, brief, creator,
     * view_count, feed_count, fans_count, fans.
     */
    protected TopicBean(Parcel in) {
        id = in.readInt();
        image_url = in.readString();
        title = in.readString();
        brief = in.readString();
        creator = in.readParcelable(CreatorBean.class.getClassLoader());
        view_count = in.readInt();
        feed_count = in.readInt();
        fans_count = in.readInt();
        // readList appends into an existing list, so the list is created first.
        fans = new ArrayList<>();
        in.readList(fans, CreatorBean.class.getClassLoader());
    }

    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(image_url);
        dest.writeString(title);
        dest.writeString(brief);

        dest.writeParcelable(creator, flags);

        dest.writeInt(view_count);
        dest.writeInt(feed_count);
        dest.writeInt(fans_count);

        dest.writeList(fans);
    }
}
