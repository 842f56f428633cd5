/*
 * Response pairing one appraiser's profile with brand filter options and that appraiser's post
 * list.
 */
package com.qualeza.model.appraise.appraiser;

import com.qualeza.model.appraise.index.AppraiserBean;

import java.util.List;

public class AppraiserRsp {
    public AppraiserBean appraiser;
    /**
     * 品牌数据
     */
    public List<FilterBean> brand_datas;
    /**
     * 帖子
     */
    public List<PostBean> posts;
}
