/*
 * Forwards login-change events from PassUtil to the wallet's listener. It is the normalizer that
 * initWallet(IWalletListener) registers.
 */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.PassUtil;

import java.util.Map;

class WalletLoginNormalizer implements PassUtil.IPassNormalize {
    
    final BaiduWallet wallet;
    
    WalletLoginNormalizer(BaiduWallet wallet){
        this.wallet = wallet;
    }

    @Override
    public boolean onNormalize(Context context, int errorCode, Map dataMap) {
        LogUtil.logd("onNormalize ");
        if(wallet.walletListener!=null){
            wallet.walletListener.onLoginChanaged(context, dataMap);
        }
        return false;
    }

}
