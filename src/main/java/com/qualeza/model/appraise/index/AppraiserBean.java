package com.qualeza.model.appraise.index;

/**
 * Counts such as remain_free_count, history_count, today_count and daily_count are strings, so
 * they can be null or non-numeric. Parse them before comparing. today_over_limit is a ready-made
 * flag.
 */
public class AppraiserBean {
    /**
     * 用户id
     */
    public int id;
    /**
     *  头像
     */
    public String avator_url;
    /**
     *  昵称
     */
    public String nick_name;
    /**
     * 鉴定师角色类型
     */
    public String appraiser_role;
    /**
     * 剩余次数
     */
    public String remain_free_count;
    /**
     * 经验 20年以上经验给力老司机
     */
    public String experience;
    /**
     * 要求 具备基本鉴定能力，对所属领域有最基础的认识；
     */
    public String requirement;
    /**
     * 关注人数 1次
     */
    public String attention;
    /**
     * 历史鉴定 0次
     */
    public String history_count;
    /**
     * 今日鉴定总数 目前0次可鉴定
     */
    public String today_count;
    /**
     * 今日已鉴定0 已鉴定次数
     */
    public String today_finish_count;
    /**
     * 今日待鉴定0 待鉴定次数
     */
    public String today_wait_count;
    /**
     * 提示 目前0次可鉴定
     */
    public String tips;
    /**
     * 可鉴定次数
     */
    public String daily_count;
    /**
     * 今天鉴定次数是否已经达到上限
     */
    public boolean today_over_limit;
    /**
     * 是否管理员
     */
    public boolean is_admin;

}
