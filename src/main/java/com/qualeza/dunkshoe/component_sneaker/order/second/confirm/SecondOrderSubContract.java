/*
 * Defines the contract for confirming a second-hand order. Its view takes a list adapter, a price,
 * the submit response, status codes or messages, and a call to dismiss loading.
 */
package com.qualeza.dunkshoe.component_sneaker.order.second.confirm;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.model.order.second.SneakerOrderSubmitRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface SecondOrderSubContract {
    interface IView {

        void setAdapter(RecyclerView.Adapter adapter);

        /**
         * The price arrives as a float.
         */
        void showPrice(float price);

        void showOrderResult(SneakerOrderSubmitRsp sneakerOrderRsp);

        void showStatus(int status);

        void showMessage(String msg);

        void dismissLoading();
    }

    /**
     * Declares no members; presenters bind to this IView.
     */
    abstract class Present extends BasePresent<IView> {

    }
}
