/*
 * Defines the contract for confirming a new sneaker order: the view receives the submit response,
 * a status code or message, and a cue to dismiss loading.
 */
package com.qualeza.dunkshoe.component_sneaker.order.newly.confirm;

import com.qualeza.model.order.second.SneakerOrderSubmitRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface SneakerOrderSubContract {
    interface IView {
        void showOrderResult(SneakerOrderSubmitRsp sneakerOrderRsp);

        void showStatus(int status);

        void showMessage(String msg);

        void dismissLoading();
    }

    /**
     * Empty, so presenters subclass it with this IView.
     */
    abstract class Present extends BasePresent<IView> {

    }
}
