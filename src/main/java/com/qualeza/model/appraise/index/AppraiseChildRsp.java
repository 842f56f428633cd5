package com.qualeza.model.appraise.index;

import com.qualeza.model.BannerBean;

import java.util.List;

/**
 * -------------------------------------
 * 获取鉴定 页面接口 javabean
 * -------------------------------------
 */
public class AppraiseChildRsp {
    /**
     * 历史鉴定
     */
    public String history_count;
    /**
     * banner带跳转链接
     */
    public BannerBean banner;
    /**
     * 鉴定师
     */
    public List<AppraiserBean> appraisers;
}
