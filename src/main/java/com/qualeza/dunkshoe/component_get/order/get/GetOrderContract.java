/*
 * Declares the callbacks an order view implements, so the presenter can deliver an OrderGetRsp, a
 * list of order products and a total count as separate calls, or an error message.
 */
package com.qualeza.dunkshoe.component_get.order.get;

import com.qualeza.dunkshoe.component_get.bean.order.confirm.OrderGetRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;
import com.qualeza.dunkshoe.module_res.bean.common.order.OrderProductBean;

import java.util.List;

public interface GetOrderContract {

    interface IView {

        void showGetResult(OrderGetRsp result);

        void showProducts(List<OrderProductBean> products);

        void showTotalCount(int count);

        void showError(String message);
    }

    abstract class Present extends BasePresent<IView> {

    }
}
