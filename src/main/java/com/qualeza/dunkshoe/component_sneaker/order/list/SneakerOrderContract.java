/*
 * Binds the sneaker order list to its presenter. The view takes the order adapter, ends its
 * refresh and shows two order counts.
 */
package com.qualeza.dunkshoe.component_sneaker.order.list;

import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface SneakerOrderContract {
    interface IView {

        void setAdapter(SneakerOrderAdapter sneakerOrderAdapter);

        void stopRefresh();

        void updateOrderCounts(int count1, int count2);
    }

    abstract class Present extends BasePresent<IView>{

    }
}
