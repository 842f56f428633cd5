/*
 * Declares presale order view callbacks for a full result, a separate presale count or an error
 * message, plus an abstract presenter typed to that view.
 */
package com.qualeza.dunkshoe.component_get.order.presale;

import com.qualeza.model.order.presale.PresaleOrderRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface PresaleContract {

    interface IView {

        void finishLoading();

        void showPresaleResult(PresaleOrderRsp result);

        void showPresaleCount(int preSaleCount);

        void showError(String message);
    }

    abstract class Present extends BasePresent<IView> {

    }
}
