package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

/** Stand-in for the wallet SDK's plugin upgrade states, as state machine values. */
public enum StatusEnum {
    ORIGINAL(0),
    INIT(1),
    DOWNLOADING(2),
    DOWNLOADCOMPLETE(3),
    LOAD(4);

    private final int value;

    StatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
