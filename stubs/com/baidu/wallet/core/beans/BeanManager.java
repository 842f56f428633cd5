package com.baidu.wallet.core.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the wallet's bean registry: keeps beans by the tag of the screen that made them. */
public final class BeanManager {

    private static BeanManager instance;

    private final Map<String, List<BaseBean>> beans = new HashMap<String, List<BaseBean>>();

    private BeanManager() {
    }

    public static synchronized BeanManager getInstance() {
        if (instance == null) {
            instance = new BeanManager();
        }
        return instance;
    }

    public synchronized void addBean(String tag, BaseBean bean) {
        List<BaseBean> list = beans.get(tag);
        if (list == null) {
            list = new ArrayList<BaseBean>();
            beans.put(tag, list);
        }
        if (!list.contains(bean)) {
            list.add(bean);
        }
    }

    /** Stops the bean's callbacks and forgets it under every tag. */
    public synchronized void removeBean(BaseBean bean) {
        if (bean == null) {
            return;
        }
        bean.destroyBean();
        for (List<BaseBean> list : beans.values()) {
            list.remove(bean);
        }
    }

    public synchronized void removeAllBeans(String tag) {
        List<BaseBean> list = beans.remove(tag);
        if (list == null) {
            return;
        }
        for (BaseBean bean : list) {
            bean.destroyBean();
        }
    }
}
