/*
 * Holds one community post as parsed by Gson, with field names used as JSON keys: counts, display
 * strings, the viewer's like, follow and collect flags, author, comments, topics, share button,
 * linked product and items data.
 */
package com.qualeza.dunkshoe.module_res.bean.community;

import com.qualeza.dunkshoe.module_res.bean.CommunityCommodityBean;
import com.qualeza.dunkshoe.module_res.bean.comment.CommentBean;
import com.qualeza.dunkshoe.module_res.bean.comment.CreatorBean;
import com.qualeza.model.ShareBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityBean {
    public int id;//id
    public int likers_count;//点赞用户数量
    public int comments_count;//评论数
    public int collection_count;
    public String formatted_published_at;//格式化发表时间
    public String emoji_content;
    public String location;
    public boolean liked;
    public boolean followed;
    public boolean collected;
    public boolean is_published;
    public CreatorBean user_data;
    /**
     * Gson fills this list from either the comments key or the last_three_comments key.
     */
    @SerializedName(alternate = "last_three_comments", value = "comments")
    public List<CommentBean> comments;
    public List<TopicBean> topics;
    public ShareBean button_data;
    public CommunityCommodityBean mall_product;//商品

    public ItemsBean items_data;
}
