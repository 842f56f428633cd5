package com.baidu.paysdk.beans;

import android.content.Context;

import com.baidu.wallet.core.beans.BaseBean;
import com.baidu.wallet.core.beans.BeanManager;

/**
 * Stand-in for the pay SDK's bean factory: makes the bean for an id and files it under the
 * caller's tag. Unknown ids give null.
 */
public final class PayBeanFactory {

    public static final int BEAN_ID_GET_CARD_INFO = 4;
    public static final int BEAN_ID_CHECK_CARD_INFO = 5;
    public static final int BEAN_ID_SCORE_TIP = 15;
    public static final int BEAN_ID_CHECK_PC_PWD = 261;

    private static PayBeanFactory instance;

    private PayBeanFactory() {
    }

    public static synchronized PayBeanFactory getInstance() {
        if (instance == null) {
            instance = new PayBeanFactory();
        }
        return instance;
    }

    public BaseBean getBean(Context context, int beanId, String tag) {
        BaseBean bean;
        switch (beanId) {
            case BEAN_ID_GET_CARD_INFO:
                bean = new GetCardInfoBean(context);
                break;
            case BEAN_ID_CHECK_CARD_INFO:
                bean = new b(context);
                break;
            case BEAN_ID_SCORE_TIP:
                bean = new ScoreTipBean(context);
                break;
            case BEAN_ID_CHECK_PC_PWD:
                bean = new d(context);
                break;
            default:
                return null;
        }
        BeanManager.getInstance().addBean(tag, bean);
        return bean;
    }
}
