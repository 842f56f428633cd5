package com.baidu.paysdk.beans;

import android.content.Context;

import com.baidu.wallet.core.beans.BaseBean;

/** Stand-in for the pay SDK's PC password check bean: holds the password, and fails with no network. */
public class d extends BaseBean {

    private String mPcPwd = "";

    d(Context context) {
        super(context);
    }

    @Override
    public int getBeanId() {
        return PayBeanFactory.BEAN_ID_CHECK_PC_PWD;
    }

    /** Sets the PC password to check. */
    public void a(String pcPwd) {
        this.mPcPwd = pcPwd;
    }
}
