/*
 * Loads one order for the "orderId" extra from /api/my/product_orders/v3_show and fills the screen
 * with it. showOrder writes the texts and, for an unpaid order with time left, starts an
 * OrderCountDownTimer that ticks each second. updateState holds the current state and decides
 * whether the countdown line shows. The timer is kept in a field so that updateState and onDestroy
 * can cancel it, and a missing order or failed request shows an alert instead.
 */
package com.qualeza.dunkshoe.activity.order.get;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.get.GetOrderBean;
import com.qualeza.model.order.get.GetOrderDetailRsp;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * One mall order of the signed-in user (extra orderId): number, state, amounts and receiver. An
 * order waiting for payment counts down its time left to pay and shows as closed at zero.
 */
public class GetDetailActivity extends AppCompatActivity {

    /** Order status of an unpaid order, the one that counts down. */
    static final int STATE_UNPAID = 0;
    /** Order status of a closed order. */
    static final int STATE_CLOSED = 5;

    TextView countdownText;
    TextView stateText;
    private TextView numberText;
    private TextView totalText;
    private TextView tailText;
    private TextView receiverText;
    private OrderCountDownTimer timer;
    /**
     * Starts at -1 until the order arrives, a value that is neither unpaid nor closed.
     */
    private int state = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_detail);
        findViewById(R.id.get_detail_back).setOnClickListener(v -> finish());
        countdownText = (TextView) findViewById(R.id.get_detail_countdown);
        stateText = (TextView) findViewById(R.id.get_detail_state);
        numberText = (TextView) findViewById(R.id.get_detail_number);
        totalText = (TextView) findViewById(R.id.get_detail_total);
        tailText = (TextView) findViewById(R.id.get_detail_tail);
        receiverText = (TextView) findViewById(R.id.get_detail_receiver);
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        // Cancels any running timer so it does not keep ticking after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void loadOrder() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("id", getIntent().getStringExtra("orderId"));
        UserApiClient.httpHandler(this).getData("/api/my/product_orders/v3_show", params, response -> {
            BaseRsp<GetOrderDetailRsp> rsp = JSON.parseObject(response.toString(), new OrderDetailRspTypeRef(this));
            // Any missing layer of the answer, or success set to false, is treated as a missing
            // order.
            if (rsp == null || !rsp.success || rsp.data == null || rsp.data.order == null) {
                CommonUtils.alert(this, "订单不存在");
                return;
            }
            showOrder(rsp.data.order);
        }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }

    private void showOrder(GetOrderBean order) {
        numberText.setText("订单号：" + order.number);
        stateText.setText(order.status_name);
        // Amounts show with two decimals, so 1299.5 appears as ¥1299.50 after the label.
        totalText.setText(String.format(Locale.CHINA, "订单总额：\u00A5%.2f", order.total_cost));
        tailText.setText(String.format(Locale.CHINA, "待付尾款：\u00A5%.2f", order.tail_amount));
        // The tail amount line shows only when the order allows paying the tail.
        tailText.setVisibility(order.pay_tail_enable ? View.VISIBLE : View.GONE);
        receiverText.setText(order.user_name + "  " + order.user_phone + "\n" + order.user_address);
        updateState(order.status);
        // Only an unpaid order with seconds left starts a timer: 90 seconds becomes 90000 ms,
        // counted down in 1000 ms steps.
        if (order.status == STATE_UNPAID && order.timer_seconds > 0) {
            timer = new OrderCountDownTimer(this, order.timer_seconds * 1000, 1000);
            timer.start();
        }
    }

    /**
     * Takes the order into a new state: only an unpaid order shows its countdown, and a closed
     * one stops it.
     */
    void updateState(int newState) {
        state = newState;
        countdownText.setVisibility(state == STATE_UNPAID ? View.VISIBLE : View.GONE);
        // The null check covers orders that opened already closed or with no time left, since
        // those never started a timer.
        if (state == STATE_CLOSED && timer != null) {
            timer.cancel();
        }
    }
}
