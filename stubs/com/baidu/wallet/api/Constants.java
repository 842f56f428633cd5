package com.baidu.wallet.api;

/** Stand-in for the wallet API constants: ids of the calls the plugin proxy forwards. */
public final class Constants {

    private Constants() {
    }

    /** The ordinal is sent as "interface_id", so keep the order stable. */
    public enum InterfaceId {
        doPay,
        accessMyBankInfo,
        accessSecurityCenter,
        accessTransRecords,
        accessWalletBalance,
        accessWalletService,
        doWalletPhoneCharge,
        doWalletSuperTransfer
    }
}
