/*
 * One notice board entry; its comment count is held as text, not a number.
 */
package com.qualeza.model.appraise.bulletin;

public class BulletinBoardBean {
    public int id;
    /**
     * 公告标题
     */
    public String title;
    /**
     * 评论数量
     */
    public String comment_count;
    /**
     * 展示url
     */
    public String url;
}
