/*
 * Declares the view callbacks for a consignment order result or error message, plus an abstract
 * presenter bound to that view type.
 */
package com.qualeza.dunkshoe.component_get.order.consign;

import com.qualeza.model.order.consign.ConsignOrderRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface ConsignContract {

    interface IView {

        void finishLoading();

        void showConsignResult(ConsignOrderRsp result);

        void showError(String message);
    }

    abstract class Present extends BasePresent<IView> {
    }
}
