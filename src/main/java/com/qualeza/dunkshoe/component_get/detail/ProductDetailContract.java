/*
 * Declares the callbacks a product detail view offers its presenter, which are three adapter
 * slots, loading and refresh control, price and detail content, cart count and three message
 * channels; the presenter extends the abstract base typed on this view.
 */
package com.qualeza.dunkshoe.component_get.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.dunkshoe.component_get.bean.detail.ProductDetailRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

import java.util.List;

public interface ProductDetailContract {

    interface IView {

        void finishRefresh();

        void setAdapter(RecyclerView.Adapter adapter);

        void setQuickAdapter(BaseQuickAdapter adapter);

        void setRecommendAdapter(BaseQuickAdapter adapter);

        void showLoading();

        /**
         * Both prices arrive as strings, so any number formatting happens before this call.
         */
        void showPrice(String price, String oldPrice);

        void showDetail(List<String> imageItems, int collect, ProductDetailRsp detailRsp);

        void showCount(int cartCount);

        void showWarning(String msg);

        void showError(String msg);

        void showToast(String msg);
    }

    abstract class Present extends BasePresent<IView> {
    }
}
