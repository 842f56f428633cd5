/*
 * Holds one comment or reply as Gson maps it from JSON, with nested children of the same type, and
 * flattens it into a Parcel for passing between Android components. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so any field that is added, removed or
 * reordered must be changed in both. viewType, showReply and isMargin travel through the parcel
 * alongside the response fields.
 */
package com.qualeza.dunkshoe.module_res.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentBean implements Parcelable {
    /**
     * Gson fills item_id from either the feed_id or the newsitem_id key, and writes it under
     * feed_id.
     */
    @SerializedName(value = "feed_id", alternate = {"newsitem_id"})
    public int item_id;// 被评论的商品或动态的 ID
    public int id;//评论 ID
    /**
     * Boxed so a missing value stays null; writeValue and readValue carry that null through the
     * parcel.
     */
    public Integer parent_id;//上级评论 ID
    public Integer reply_comment_id;//回复的评论 ID
    public int up_count;// 点赞的数量
    public int children_count;// 回复的数量
    public String content;//评论内容
    public String formatted_published_at;// 格式化发表时间
    public String reply_content;// 回复内容（仅在被回复的时候返回，否则为 null）
    public CreatorBean creator;
    /**
     * Filled from first_three_children or children; each child is a full CommentBean, so the
     * nesting can repeat.
     */
    @SerializedName(value = "first_three_children", alternate = {"children"})
    public List<CommentBean> children;
    public boolean liked;//是否被当前用户点过赞
    public CreatorBean reply_user;//回复用户（仅在被回复的时候返回，否则为 null）


    public static final int TYPE_COMMENT = 0;//评论
    public static final int TYPE_REPLY = 1;//回复
    public static final int TYPE_MORE = 2;//查看更多
    /**
     * Defaults to 0, which is TYPE_COMMENT.
     */
    public int viewType;//显示类型。0（评论）；1（回复）；2（查看更多）

    public boolean showReply;
    public boolean isMargin;

    public CommentBean() {
    }

    private CommentBean(Parcel in) {
        this.item_id = in.readInt();
        // readList adds into an existing list, so an empty one is created before reading.
        this.children = new ArrayList<>();
        in.readList(this.children, CommentBean.class.getClassLoader());
        this.id = in.readInt();
        this.parent_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reply_comment_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.content = in.readString();
        this.formatted_published_at = in.readString();
        this.liked = in.readByte() != 0;
        this.up_count = in.readInt();
        this.children_count = in.readInt();
        this.reply_content = in.readString();
        this.creator = in.readParcelable(CreatorBean.class.getClassLoader());
        this.reply_user = in.readParcelable(CreatorBean.class.getClassLoader());

        this.showReply = in.readByte() != 0;
        this.isMargin = in.readByte() != 0;
        this.viewType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.item_id);
        // Written second, right after item_id, to match the read order; each child is parceled as
        // a CommentBean.
        dest.writeList(this.children);
        dest.writeInt(this.id);
        dest.writeValue(this.parent_id);
        dest.writeValue(this.reply_comment_id);
        dest.writeString(this.content);
        dest.writeString(this.formatted_published_at);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.up_count);
        dest.writeInt(this.children_count);
        dest.writeString(this.reply_content);
        dest.writeParcelable(this.creator, flags);
        dest.writeParcelable(this.reply_user, flags);
        dest.writeByte(this.showReply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMargin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.viewType);
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances and arrays from a parcel.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
