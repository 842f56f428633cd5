/*
 * Holds the detail of one appraisal post and makes it Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in one shared order, which starts with reward_price rather
 * than following the field declarations. Adding a field means inserting the matching write and
 * read at the same position in both.
 */
package com.qualeza.model.appraise.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualeza.model.ShareBean;

import java.util.List;

public class PostDetailRsp implements Parcelable {

    /**
     * 分类id
     * */
    public int category_id;

    /**
     * 悬赏金额
     */
    public int reward_price;
    /**
     * 悬赏状态
     */
    public int reward_status;

    /**
     * 创建人id
     */
    public int creator_id;
    /**
     * 分享数据
     */
    public ShareBean share_data;
    /**
     * 帖子id
     */
    public int post_id;
    /**
     * 帖子标题
     */
    public String post_title;
    /**
     * 发布人的名字
     */
    public String post_creator;
    /**
     * 帖子状态
     */
    public int post_status;
    /**
     * 发布时间
     */
    public String post_date;
    /**
     * 鉴定人名称
     */
    public String post_appraiser;
    /**
     * 鉴定人头像
     */
    public String post_appraiser_avator;
    /**
     * 是否有鉴定意见
     */
    public boolean is_appraisal;
    /**
     * Image addresses for the post, carried through the Parcel as a string list.
     */
    public List<String> post_images;

    /**
     * Reads in exactly the order writeToParcel writes. Moving any read, for example reading
     * category_id first, would shift values so reward_price lands in category_id without any
     * error.
     */
    protected PostDetailRsp(Parcel in) {
        reward_price = in.readInt();
        reward_status = in.readInt();
        category_id = in.readInt();
        creator_id = in.readInt();
        // Needs ShareBean's class loader to rebuild the nested object. Because share_data is
        // written with writeParcelable, ShareBean must itself be Parcelable.
        share_data = in.readParcelable(ShareBean.class.getClassLoader());
        post_id = in.readInt();
        post_title = in.readString();
        post_creator = in.readString();
        post_status = in.readInt();
        post_date = in.readString();
        post_appraiser = in.readString();
        post_appraiser_avator = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false.
        is_appraisal = in.readByte() != 0;
        // Builds a new ArrayList from the list that writeStringList wrote.
        post_images = in.createStringArrayList();
    }

    public PostDetailRsp() {

    }

    /**
     * Creator the Android framework looks up by the name CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<PostDetailRsp> CREATOR = new Creator<PostDetailRsp>() {
        @Override
        public PostDetailRsp createFromParcel(Parcel in) {
            return new PostDetailRsp(in);
        }

        @Override
        public PostDetailRsp[] newArray(int size) {
            return new PostDetailRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reward_price);
        dest.writeInt(reward_status);
        dest.writeInt(category_id);
        dest.writeInt(creator_id);
        // The flags are passed through to the nested ShareBean write.
        dest.writeParcelable(share_data, flags);
        dest.writeInt(post_id);
        dest.writeString(post_title);
        dest.writeString(post_creator);
        dest.writeInt(post_status);
        dest.writeString(post_date);
        dest.writeString(post_appraiser);
        dest.writeString(post_appraiser_avator);
        dest.writeByte((byte) (is_appraisal ? 1 : 0));
        dest.writeStringList(post_images);
    }
}
