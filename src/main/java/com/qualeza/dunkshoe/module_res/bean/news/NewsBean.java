/*
 * Holds one news item as Gson maps it from JSON, and picks its list layout from the video URL and
 * kind.
 */
package com.qualeza.dunkshoe.module_res.bean.news;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NewsBean {
    public static final int TYPE_SMALL = 0;//小图
    public static final int TYPE_LARGE = 1;//大图
    public static final int TYPE_VIDEO = 2;//视频

    public String id;//id
    public String title;//标题
    public String url;//跳转H5
    public String image;//小图
    public int kind;//样式（0 = 小图 | 1 = 大图）
    public String preview_image;
    public String large_image;
    public String app_video_url; //视频
    public String views;
    @SerializedName(value = "formatted_published_at", alternate = {"published_time"})
    public String formatted_published_at;
    public long published_at_i;//发布时间戳

    /**
     * Any non-empty app_video_url gives TYPE_VIDEO; otherwise kind is returned unchanged, so kind
     * 1 with a null video URL gives TYPE_LARGE.
     */
    public int getViewType() {
        return TextUtils.isEmpty(app_video_url) ? kind : TYPE_VIDEO;
    }
}
