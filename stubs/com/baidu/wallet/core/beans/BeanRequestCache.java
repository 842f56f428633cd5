package com.baidu.wallet.core.beans;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the wallet's request cache: keeps the requests of the running flows by key. */
public final class BeanRequestCache {

    private static BeanRequestCache instance;

    private final Map<String, BeanRequestBase> cache = new HashMap<String, BeanRequestBase>();

    private BeanRequestCache() {
    }

    public static synchronized BeanRequestCache getInstance() {
        if (instance == null) {
            instance = new BeanRequestCache();
        }
        return instance;
    }

    public synchronized void addBeanRequestToCache(String key, BeanRequestBase request) {
        cache.put(key, request);
    }

    public synchronized BeanRequestBase getBeanRequestFromCache(String key) {
        return cache.get(key);
    }

    public synchronized void removeBeanRequestFromCache(String key) {
        cache.remove(key);
    }

    /** Drops the requests of the pay flow (pay, bind card and password), keeping other ones. */
    public synchronized void clearPaySdkRequestCache() {
        Iterator<String> it = cache.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if ("key_pay_request".equals(key) || "key_bind_card_request".equals(key)
                    || "key_pwd_request".equals(key)) {
                it.remove();
            }
        }
    }
}
