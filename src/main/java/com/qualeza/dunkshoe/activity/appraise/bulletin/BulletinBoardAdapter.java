/*
 * Binds each BulletinBoardBean into an item_bulletin_board row. The title goes into the content
 * text, and comment_count is formatted through the bulletin_board_comment_num string.
 */
package com.qualeza.dunkshoe.activity.appraise.bulletin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.model.appraise.bulletin.BulletinBoardBean;

/**
 * 公告栏列表适配器
 *
 */
public class BulletinBoardAdapter extends BaseQuickAdapter<BulletinBoardBean, BaseViewHolder> {

    public BulletinBoardAdapter() {
        // Passes no initial list; rows appear only once data is handed to the base adapter.
        super(R.layout.item_bulletin_board, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BulletinBoardBean item) {
        helper.setText(R.id.item_bulletin_text_content, item.title);
        helper.setText(R.id.item_bulletin_text_comment_num, mContext.getString(R.string.bulletin_board_comment_num, item.comment_count));
    }
}
