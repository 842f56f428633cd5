package com.baidu.wallet.core.eventbus;

import com.baidu.wallet.core.utils.LogUtil;

/**
 * Stand-in for the wallet's event bus: no wallet screen listens here, so a posted event is only
 * logged.
 */
public final class EventBus {

    private static EventBus instance;

    private EventBus() {
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void post(Event event) {
        if (event != null) {
            LogUtil.d("EventBus", "post " + event.mEventKey);
        }
    }

    /** An event: a key naming it and an optional payload. */
    public class Event {
        public String mEventKey;
        public Object mEventObj;

        public Event(String key, Object obj) {
            this.mEventKey = key;
            this.mEventObj = obj;
        }
    }
}
