package com.baidu.paysdk.beans;

import android.content.Context;

import com.baidu.wallet.core.beans.BaseBean;

/** Stand-in for the pay SDK's score tip bean: fails with no network like every bean here. */
public class ScoreTipBean extends BaseBean {

    ScoreTipBean(Context context) {
        super(context);
    }

    @Override
    public int getBeanId() {
        return PayBeanFactory.BEAN_ID_SCORE_TIP;
    }
}
