/*
 * Connects a shop landing view to its presenter, which hands over three quick adapters, the cart
 * count and the shop's images, names, description and warehouse address, and can signal completion
 * through onComplete.
 */
package com.qualeza.dunkshoe.component_get.index;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

import java.util.List;

public interface ShopContract {
    interface IView {

        void setShopAdapter(BaseQuickAdapter adapter);

        void setBrandAdapter(BaseQuickAdapter adapter);

        void setProductAdapter(BaseQuickAdapter adapter);

        void showCount(int cartCount);

        void showShopInfo(List<String> urls, List<String> names, String storeDesc, String warehouseAddress);

        void onComplete();
    }

    abstract class Present extends BasePresent<IView> {

    }
}
