package com.qualeza.model.appraise.choose;

public class AppraiseTypeChooseRsp {

    /**
     * has_free : false
     * user_remain_count : 2
     */
    /**
     * 是否是不良用户
     */
    public boolean is_bad_user;

    /**
     * 免费鉴定 开收或者关闭
     */
    public boolean has_free;
    /**
     * 免费鉴定 免费开启的时间
     */
    public long free_timestamp;

    /**
     * Unlike counters elsewhere, these are ints, so a missing value reads as 0, not null.
     */
    public int appraise_point;

    /**
     * 剩余鉴定次数
     */
    public int user_remain_count;
     /**
     * 超出的时间
     */
    public int overtime_hours;
    public String free_tips;
}
