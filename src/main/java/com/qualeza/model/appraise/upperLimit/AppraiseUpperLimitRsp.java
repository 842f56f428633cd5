package com.qualeza.model.appraise.upperLimit;

import java.util.List;

public class AppraiseUpperLimitRsp {

    /**
     * 经验 拥有30+年鉴定
     */
    public String experience;
    /**
     * 要求 警察推荐信用推荐具备鉴定NIKE，ADIDAS品牌鉴定师5年以上的经验
     */
    public String requirement;
    /**
     * 关注度 10次
     */
    public String attention;
    /**
     * 无限制 0次 可提交20件鉴定因子数量
     */
    public int un_limit_count;
    /**
     * 日期数据的时间
     */
    public List<DateBean> datas;
    /**
     * mm_yy, dd and week sit at the top level, separate from the per-day entries in datas.
     */
    public String mm_yy;
    public String dd;
    public String week;
}
