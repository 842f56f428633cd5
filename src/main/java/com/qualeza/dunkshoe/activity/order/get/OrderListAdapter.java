package com.qualeza.dunkshoe.activity.order.get;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.model.order.get.GetOrderListBean;
import com.qualeza.model.order.get.GetProductBean;

/**
 * One row per mall order: number, state, its products and amount, and the actions its state
 * allows (unpaid: cancel and pay, shipped: logistics, closed: delete).
 */
public class OrderListAdapter extends BaseQuickAdapter<GetOrderListBean, BaseViewHolder> {
    private OnOrderListener deleteListener;
    private OnOrderListener logisticsListener;
    private OnOrderListener cancelListener;
    private OnOrderListener payListener;

    public OrderListAdapter() {
        super(R.layout.item_get_order, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetOrderListBean order) {
        holder.setText(R.id.item_get_order_number, "订单号：" + order.number);
        holder.setText(R.id.item_get_order_state, order.status_name);
        StringBuilder products = new StringBuilder();
        if (order.product_items != null) {
            for (GetProductBean product : order.product_items) {
                products.append(products.length() == 0 ? "" : "\n").append(product.title).append("  x").append(product.quantity);
            }
        }
        holder.setText(R.id.item_get_order_products, products);
        holder.setText(R.id.item_get_order_amount, "合计：¥" + order.order_amount);
        bind(holder, R.id.item_get_order_delete, order, order.status == 5 || order.status == 6, deleteListener);
        bind(holder, R.id.item_get_order_logistics, order, order.status == 3, logisticsListener);
        bind(holder, R.id.item_get_order_cancel, order, order.status == 0, cancelListener);
        bind(holder, R.id.item_get_order_pay, order, order.status == 0, payListener);
    }

    private static void bind(BaseViewHolder holder, int id, GetOrderListBean order, boolean shown, OnOrderListener listener) {
        View button = holder.getView(id);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrder(order.id, holder.getAdapterPosition());
            }
        });
    }

    public void addOnDeleteListener(OnOrderListener listener) {
        deleteListener = listener;
    }

    public void addOnLogisticsListener(OnOrderListener listener) {
        logisticsListener = listener;
    }

    public void addOnCancelListener(OnOrderListener listener) {
        cancelListener = listener;
    }

    public void addOnPayListener(OnOrderListener listener) {
        payListener = listener;
    }

    public interface OnOrderListener {
        void onOrder(String orderId, int position);
    }
}
