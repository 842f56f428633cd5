/*
 * Response wrapper holding the list of board notices.
 */
package com.qualeza.model.appraise.bulletin;

import java.util.List;

/**
 * 鉴定公告板列表
 */

public class BulletinBoardRsp {
    public List<BulletinBoardBean> notices;
}
