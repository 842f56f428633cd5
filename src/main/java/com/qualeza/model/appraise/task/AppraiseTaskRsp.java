/*
 * Response pairing pending posts with today's and tomorrow's limits. All counts arrive as text.
 */
package com.qualeza.model.appraise.task;

import com.qualeza.model.appraise.appraiser.PostBean;

import java.util.List;

public class AppraiseTaskRsp {
    /**
     * 待鉴定订单数量
     */
    public String task_count;
    /**
     * 明日可鉴定上限
     */
    public String tomorrow_max_count;
    /**
     * 今日可鉴定上限
     */
    public String today_max_count;
     /**
     * 待鉴定订单
     */
    public List<PostBean> posts;
}
