/*
 * Response to publishing a post, returning the new post's id as text.
 */
package com.qualeza.model.appraise.release;

public class AppraiseReleaseRsp {

    /**
     * post_id : 412859
     */

    public String post_id;
}
