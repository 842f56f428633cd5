/*
 * Shows a bottom payment sheet where the user picks payment type 0, 1 or 2, where type 2 is an
 * installment plan taken from the "cal_list" array in data. onCreate runs its setup in a fixed
 * order. bindTexts turns an empty remainAmount into "0" before initPayState parses it,
 * initPayState sets payType before initStagingList uses it to preselect the first plan, and
 * initStagingList creates stagingAdapter before any click can reach setAllChecked. After that,
 * clicks rewrite payType and each plan's "isCheck", and the pay button hands the final payType to
 * OnPayListener.
 */
package com.qualeza.dunkshoe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.decoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */

public class PaymentDialog extends Dialog {

    private TextView amountText, stagingHintText, availableCreditText;
    private ImageView alipayIcon, wechatIcon, stagingIcon;
    private LinearLayout stagingLayout, stagingCheckLayout;
    private RecyclerView stagingRecycler;
    private PayAdapter stagingAdapter;

    /**
     * Types 0 and 1 are the two direct options and type 2 is installment; updatePayTypeSelection
     * maps each value to exactly one icon.
     */
    private int payType;
    private String unitPrice, totalAmount, remainAmount;
    private JSONObject data;
    private OnPayListener payListener;
    private OnClosedListener closedListener;
    /**
     * closedNotified starts true and is cleared the first time the close listener runs, so
     * OnClosedListener fires at most once. payDeposit only takes effect if it is set before the
     * dialog is first shown, because initPayState reads it in onCreate.
     */
    private boolean closedNotified = true, payDeposit;

    /**
     * The payType given here is only a starting value, because initPayState overwrites it in
     * onCreate.
     */
    public PaymentDialog(Context context, int payType, String money,
                         String totalAmount, String remainAmount, JSONObject data) {

        super(context, R.style.MyAlertDialog);

        this.payType = payType;
        this.unitPrice = money;
        this.data = data;
        this.totalAmount = totalAmount;
        this.remainAmount = remainAmount;
    }

    /**
     * Colors the characters from start up to, but not including, end with the given color
     * resource. bindTexts passes 0 and 5, so the first five characters get R.color.C2.
     */
    private SpannableString spanText(String text, @ColorRes int color, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), color)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void bindListeners() {

        // The listener is notified only once, and only when one is set; the dialog is dismissed on
        // every click either way.
        findViewById(R.id.dialog_payment_image_close).setOnClickListener(v -> {
            if (closedNotified) {
                if (closedListener != null) {
                    this.closedNotified = false;
                    closedListener.onClosed();
                }
            }
            dismiss();
        });

        // Choosing type 0 or 1 clears every plan's "isCheck", so no installment cell stays
        // highlighted.
        findViewById(R.id.dialog_payment_layout_alipay).setOnClickListener(v -> {
            payType = 0;
            updatePayTypeSelection();
            setAllChecked(false);
        });

        findViewById(R.id.dialog_payment_layout_wechat).setOnClickListener(v -> {
            payType = 1;
            updatePayTypeSelection();
            setAllChecked(false);
        });

        // Choosing installment always selects the plan at index 0 rather than keeping an earlier
        // choice.
        stagingCheckLayout.setOnClickListener(v -> {
            payType = 2;
            updatePayTypeSelection();
            setAllChecked(true);
        });

        // The dialog is dismissed before the callback runs. The callback receives only payType;
        // the chosen plan is recorded solely through the "isCheck" keys in cal_list.
        findViewById(R.id.dialog_payment_btn_pay).setOnClickListener(v -> {
            this.dismiss();
            if (payListener != null) {
                payListener.onPay(payType);
            }
        });

    }

    private void setAllChecked(boolean isCheck) {
        try {
            JSONArray array = CommonUtils.AV(data, "cal_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = CommonUtils.OV(array, i);
                obj.put("isCheck", isCheck && i == 0);
            }
            stagingAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindTexts() {
        amountText.setText(getContext().getString(R.string.unit_price, unitPrice));
        stagingHintText.setText(CommonUtils.V(data, "profit"));
        // TextUtils.isEmpty also covers null, so both the credit text and the parseFloat call in
        // initPayState see at least "0".
        if (TextUtils.isEmpty(remainAmount)) remainAmount = "0";

        String text = getContext().getString(R.string.pay_remain_amount, remainAmount);
        availableCreditText.setText(spanText(text, R.color.C2, 0, 5));
    }

    private void initPayState() {
        // Installment is preselected only for a non-deposit payment whose remainAmount exceeds
        // totalAmount. For example, remain "500" against total "299" gives 2, while equal amounts
        // or a deposit give 0. A non-numeric string makes parseFloat throw NumberFormatException.
        payType = !payDeposit && Float.parseFloat(remainAmount) > Float.parseFloat(totalAmount) ? 2 : 0;
        stagingCheckLayout.setVisibility(payDeposit ? View.GONE : View.VISIBLE);
        // With a deposit, the check row is GONE and gives up its space, while the plan grid is
        // INVISIBLE and still occupies its space.
        stagingLayout.setVisibility(payDeposit ? View.INVISIBLE : View.VISIBLE);
    }

    private void initStagingList() {
        List<JSONObject> list = new ArrayList<>();
        try {
            JSONArray array = CommonUtils.AV(data, "cal_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = CommonUtils.OV(array, i);
                // The first plan starts checked only when initPayState picked type 2, which
                // matches the icon that updatePayTypeSelection selects afterwards.
                object.put("isCheck", payType == 2 && i == 0);
                list.add(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stagingAdapter = new PayAdapter(list);
        // A plan click clears every "isCheck", sets it on the clicked position, and switches
        // payType to 2 if another type was active, so tapping a plan also selects installment
        // payment.
        stagingAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                JSONArray array = CommonUtils.AV(this.data, "cal_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = CommonUtils.OV(array, i);
                    obj.put("isCheck", false);
                }

                JSONObject obj = CommonUtils.OV(array, position);
                obj.put("isCheck", true);

                adapter.notifyDataSetChanged();
                if (payType != 2) {
                    payType = 2;
                    updatePayTypeSelection();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        stagingRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        stagingRecycler.addItemDecoration(new GridSpacingDecoration(getContext(), 2, 5, true));
        stagingRecycler.setAdapter(stagingAdapter);

    }

    private void findViews() {
        amountText = findViewById(R.id.dialog_payment_text_amount);
        alipayIcon = findViewById(R.id.dialog_payment_image_alipay);
        wechatIcon = findViewById(R.id.dialog_payment_image_wechat);
        stagingHintText = findViewById(R.id.dialog_payment_text_staging_hint);
        stagingCheckLayout = findViewById(R.id.dialog_payment_layout_staging_check);
        stagingIcon = findViewById(R.id.dialog_payment_image_staging);
        availableCreditText = findViewById(R.id.dialog_payment_text_available_credit);
        stagingLayout = findViewById(R.id.dialog_payment_layout_staging);
        stagingRecycler = findViewById(R.id.dialog_payment_staging_recycler);
    }

    private void initWindow() {
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        //设置窗口位置
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        lp.x = 0;
    }

    private void updatePayTypeSelection() {
        // Each of the values 0, 1 and 2 selects exactly one icon.
        alipayIcon.setSelected(payType == 0);
        wechatIcon.setSelected(payType == 1);
        stagingIcon.setSelected(payType == 2);

        TextView textView = amountText;
        // Installment shows totalAmount and the other types show unitPrice, both formatted through
        // R.string.unit_price.
        if (payType == 2)
            textView.setText(getContext().getString(R.string.unit_price, totalAmount));
        else
            textView.setText(getContext().getString(R.string.unit_price, unitPrice));
    }


    /**
     * Replaces any earlier listener instead of adding another one, and addOnPayListener behaves
     * the same way.
     */
    public void addOnClosedListener(OnClosedListener closedListener) {
        this.closedListener = closedListener;
    }

    public void addOnPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment);

        setCanceledOnTouchOutside(false);

        initWindow();
        findViews();
        bindTexts();
        initPayState();
        initStagingList();
        bindListeners();
        updatePayTypeSelection();

    }

    public void setPayDeposit(boolean payDeposit) {
        this.payDeposit = payDeposit;
    }

    public interface OnPayListener {
        void onPay(int payType);
    }

    public interface OnClosedListener {
        void onClosed();
    }


}
