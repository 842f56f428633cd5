/*
 * Binds value-added services to checkbox rows labelled with the service name over a gray
 * description, and keeps each ServiceBean's isCheck in step with its box. A click first writes the
 * box's new state into the bean, then tells the single registered listener the state and the row's
 * layout position.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.second;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.model.order.second.ServiceBean;

/**
 * 增值服务的列表
 */
public class AdditionalServiceAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    private OnServiceClickListener listener;

    public AdditionalServiceAdapter() {
        super(R.layout.item_additional_service, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ServiceBean serviceBean) {
        final CheckBox view = holder.getView(R.id.item_service_cb);

        StringBuilder builder = new StringBuilder()
                .append(serviceBean.name).append("\n")
                .append(serviceBean.formated_desc);
        SpannableString spanString = new SpannableString(builder);
        // The gray span runs from the first newline to the end, so it covers the newline and the
        // whole description; if the name itself holds a newline, the gray starts inside the name.
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                builder.indexOf("\n"), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(spanString);
        // Each bind reads the checked state from the bean, which is why the click handler stores
        // it back; a reused row would otherwise show the state of the row it last held.
        view.setChecked(serviceBean.isCheck);
        view.setOnClickListener(v -> {
            serviceBean.isCheck = view.isChecked();
            if (listener != null) {
                listener.onItemClick(view.isChecked(), holder.getLayoutPosition());
            }
        });
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void addOnItemClickListener(OnServiceClickListener listener) {
        this.listener = listener;
    }

    public interface OnServiceClickListener {
        void onItemClick(boolean isChecked, int position);
    }
}
