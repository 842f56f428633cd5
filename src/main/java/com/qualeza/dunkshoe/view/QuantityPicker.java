package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-  n  +" quantity row, from 1 to maxQuantity. With a listener set, the buttons only ask the
 * listener, which changes quantity and calls refreshQuantity itself.
 */
public class QuantityPicker extends LinearLayout {
    public int quantity = 1;
    public int maxQuantity = 99;
    public QuantityListener quantityListener;
    private final TextView quantityText;

    public QuantityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView decrease = button("-");
        quantityText = button("");
        TextView increase = button("+");
        decrease.setOnClickListener(v -> {
            if (quantity > 1) {
                if (quantityListener != null) {
                    quantityListener.onDecrease();
                    return;
                }
                quantity--;
                refreshQuantity();
            }
        });
        increase.setOnClickListener(new IncreaseClickListener(this));
        refreshQuantity();
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth((int) (36 * getResources().getDisplayMetrics().density));
        addView(view);
        return view;
    }

    public void refreshQuantity() {
        quantityText.setText(String.valueOf(quantity));
    }

    public interface QuantityListener {
        void onIncrease();

        void onDecrease();
    }
}
