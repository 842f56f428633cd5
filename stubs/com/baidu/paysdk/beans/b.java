package com.baidu.paysdk.beans;

import android.content.Context;

import com.baidu.wallet.core.beans.BaseBean;

/** Stand-in for the pay SDK's card check bean (bind step two): fails with no network like every bean here. */
public class b extends BaseBean {

    b(Context context) {
        super(context);
    }

    @Override
    public int getBeanId() {
        return PayBeanFactory.BEAN_ID_CHECK_CARD_INFO;
    }
}
