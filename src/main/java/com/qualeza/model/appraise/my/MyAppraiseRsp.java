/*
 * Response wrapper holding the user's own posts.
 */
package com.qualeza.model.appraise.my;

import java.util.List;

public class MyAppraiseRsp {
    public List<MyAppraiseBean> posts;
}
