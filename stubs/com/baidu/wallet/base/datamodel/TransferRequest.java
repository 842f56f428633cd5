package com.baidu.wallet.base.datamodel;

import com.baidu.wallet.core.beans.BeanRequestBase;

/** Stand-in for the wallet's transfer request: kind of transfer and payee, cached under "request_id_transfer". */
public class TransferRequest extends BeanRequestBase {
    public int mTransferType;
    public String mPayee_type = "";

    @Override
    public String getRequestId() {
        return "request_id_transfer";
    }
}
