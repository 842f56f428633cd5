/*
 * ARouter provider that hands out BaseQuickAdapter instances for topics, comments, orders and
 * community items.
 */
package com.qualeza.dunkshoe.module_res.arouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;

public interface IAdapterService extends IProvider {

    BaseQuickAdapter getTopicAdapter();

    BaseQuickAdapter getCommentAdapter();

    BaseQuickAdapter getOrderAdapter();

    BaseQuickAdapter getCommunityAdapter();
}
