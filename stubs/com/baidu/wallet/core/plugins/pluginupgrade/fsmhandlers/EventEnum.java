package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

/** Stand-in for the wallet SDK's plugin upgrade events, as state machine values. */
public enum EventEnum {
    EVENT_INIT(0),
    EVENT_SLIENTDOWNLOAD(1),
    EVENT_FORCEDOWNLOAD(2),
    EVENT_DOWNLOADCOMPLETE(3),
    EVENT_LOAD(4);

    private final int value;

    EventEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
