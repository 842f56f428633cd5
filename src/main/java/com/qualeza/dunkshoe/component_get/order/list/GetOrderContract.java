/*
 * Declares what an order list view accepts from its presenter: a list adapter, a completion signal
 * and a count for each tab position.
 */
package com.qualeza.dunkshoe.component_get.order.list;

import com.qualeza.dunkshoe.activity.order.get.OrderListAdapter;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface GetOrderContract {

    interface IView {

        void onComplete();

        void setAdapter(OrderListAdapter adapter);

        void updateTabBadge(int position, int count);
    }

    abstract class Present extends BasePresent<IView> {

    }
}
