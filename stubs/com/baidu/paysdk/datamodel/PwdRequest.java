package com.baidu.paysdk.datamodel;

import com.baidu.wallet.core.beans.BeanRequestBase;

/** Stand-in for the pay SDK's password request, cached under "key_pwd_request". */
public class PwdRequest extends BeanRequestBase {
    /** Where the request comes from; 3 is the PC password check. */
    public int mFrom;
    public String mPcPass = "";
    public String mSessionKey = "";

    @Override
    public String getRequestId() {
        return "key_pwd_request";
    }
}
