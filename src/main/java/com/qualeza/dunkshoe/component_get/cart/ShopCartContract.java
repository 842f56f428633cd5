/*
 * Pairs the cart view's callbacks with an abstract presenter typed on that view, which pushes the
 * adapter, total price, item count and empty or error states to it.
 */
package com.qualeza.dunkshoe.component_get.cart;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface ShopCartContract {
    interface IView {

        void setAdapter(RecyclerView.Adapter adapter);

        void showTotalPrice(float totalPrice);

        void showEmpty();

        void showError(String msg);

        void showCartCount(int count);
    }

    abstract class Present extends BasePresent<IView> {
    }
}
