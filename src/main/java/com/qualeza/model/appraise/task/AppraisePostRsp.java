/*
 * Response listing posts together with a pending-task count, which is held as text.
 */
package com.qualeza.model.appraise.task;

import com.qualeza.model.appraise.appraiser.PostBean;

import java.util.List;

/**
 * -------------------------------------
 * 帖子列表
 * -------------------------------------
 */
public class AppraisePostRsp {

    /**
     * 待鉴定任务数量
     */
    public String task_count;
    public List<PostBean> posts;
}
