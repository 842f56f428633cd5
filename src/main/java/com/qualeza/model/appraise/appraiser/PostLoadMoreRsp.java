/*
 * Response wrapper carrying the next page of posts for a list.
 */
package com.qualeza.model.appraise.appraiser;

import java.util.List;

/**
 * -------------------------------------
 * 更多订单数据
 * -------------------------------------
 */
public class PostLoadMoreRsp {
    public List<PostBean> posts;
}
