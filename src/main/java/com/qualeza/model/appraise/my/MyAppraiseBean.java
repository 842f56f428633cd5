/*
 * One post in the user's own appraisal list. It holds a publish time as text and a creation time
 * as a number, and its status as both a code and a name.
 */
package com.qualeza.model.appraise.my;

public class MyAppraiseBean {
    /**
     * 发布图地址
     */
    public String image_url;
    /**
     * ID
     */
    public String id;
    /**
     * 标题
     */
    public String title;
    /**
     * 发布时间
     */
    public String published_at;
    /**
     * 创建时间
     */
    public long created_at_i;
    /**
     * 鉴定状态
     */
    public int appraise_status;
    public String appraise_status_name;
    /**
     * Flag sent alongside the status fields.
     */
    public boolean is_appraise;
    /**
     * 评论数量
     */
    public String comment_count;
    /**
     * 跳转链接
     */
    public String url;

}
