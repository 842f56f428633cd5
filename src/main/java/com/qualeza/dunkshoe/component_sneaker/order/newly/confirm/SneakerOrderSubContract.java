/*
 * Binds the new-order confirmation screen to its presenter. The view shows the order result, a
 * status code or a message, and closes its loading indicator.
 */
package com.qualeza.dunkshoe.component_sneaker.order.newly.confirm;

import com.qualeza.dunkshoe.component_sneaker.bean.order.submit.SneakerOrderRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface SneakerOrderSubContract {
    interface IView {
        void showOrderResult(SneakerOrderRsp sneakerOrderRsp);

        void showStatus(int status);

        void showMessage(String msg);

        void dismissLoading();
    }

    abstract class Present extends BasePresent<IView> {

    }
}
