/*
 * Data holder for one appraisal post in list responses. It carries the status both as a numeric
 * code and as a ready display name.
 */
package com.qualeza.model.appraise.appraiser;

public class PostBean {
    public String id;
    /**
     * 二维码地址
     */
    public String q_code;
    /**
     * 订单创建者id
     */
    public int creator_id;
    /**
     * 订单状态
     */
    public int appraise_status;
    public String appraise_status_name;
    /**
     * 发布图片
     */
    public String image_url;
    /**
     * 标题
     */
    public String title;
    /**
     * 发布时间
     */
    public long time;
    /**
     * 悬赏价格
     */
    public int reward_price;
}
