/*
 * One appraiser a post can be passed to, with avatar, nickname and experience.
 */
package com.qualeza.model.appraise.transfer;

public class TransferBean {
    public int id;
    /**
     * 头像
     */
    public String avator_url;
    /**
     * 昵称
     */
    public String nick_name;
    /**
     * 鉴定师经验
     */
    public String experience;
}
