/*
 * Shows a bottom-anchored dialog that lists installment options from a JSON array and has one
 * action button whose role depends on isBuy. In onCreate the layout is set first, and findViews
 * runs before the other setup steps because they use the views it finds. Once the dialog is
 * attached, adjustWindow stretches it to full width at the bottom. Clicking the button dismisses
 * the dialog, then either calls the registered buy listener or builds a credit-start request for
 * the payment SDK from the current user.
 */
package com.qualeza.dunkshoe.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.User;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StagingDialog extends Dialog {

    private Button viewAmountButton;
    private RecyclerView recycler;

    /**
     * Set once at construction, this flag decides both the button label and what a click does.
     */
    private boolean isBuy;
    /**
     * May be null, in which case the list shows no rows.
     */
    private JSONArray calList;
    private Activity activity;

    /**
     * Only one listener is kept, and addOnBuyListener replaces any earlier one.
     */
    private OnBuyListener buyListener;

    public interface OnBuyListener {
        void onBuy();
    }

    public StagingDialog(@NonNull Activity context, boolean isBuy, JSONArray calList) {
        super(context, R.style.MyAlertDialog);
        this.activity = context;
        this.isBuy = isBuy;
        this.calList = calList;
    }

    private void updateButtonText() {
        viewAmountButton.setText(isBuy ? "分期购买" : "查看我的分期额度");
    }

    private void initRecycler() {
        List<JSONObject> list = new ArrayList<>();
        if (calList != null) {
            for (int i = 0; i < calList.length(); i++) {
                // Rows are added in array order, so the adapter's positions match the array
                // indexes.
                JSONObject o = CommonUtils.OV(calList, i);
                list.add(o);
            }
        }

        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The 1 is the vertical orientation constant, so a divider is drawn between stacked rows.
        recycler.addItemDecoration(new DividerItemDecoration(activity, 1));
        recycler.setAdapter(new StagingPayAdapter(list));

    }

    private void findViews() {
        // These lookups only work after setContentView in onCreate.
        recycler = findViewById(R.id.dialog_staging_recycler);
        viewAmountButton = findViewById(R.id.dialog_staging_view_amount);
    }

    private void bindClicks() {
        findViewById(R.id.dialog_staging_close).setOnClickListener(v -> dismiss());
        viewAmountButton.setOnClickListener(v -> {
            // Dismissing first means the dialog is already closed when the listener or SDK takes
            // over.
            dismiss();
            if (isBuy) {
                // With no listener registered, a buy click only closes the dialog.
                if (buyListener != null)
                    buyListener.onBuy();
            } else {
                openCreditPage();
            }
        });
    }

    private void adjustWindow() {
        setCanceledOnTouchOutside(true);

        //获得window窗口的属性
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Pushes the new params to the decor view that is already attached, so this only works
        // after attachment.
        activity.getWindowManager().updateViewLayout(window.getDecorView(), lp);

    }

    private void openCreditPage() {

        User user = User.current(activity);
        String phone = "";
        // A null or empty phone stays "", so both URLs carry an empty mobile value.
        if (!TextUtils.isEmpty(user.phone))
            phone = user.phone;

        String userUrl = "https://app.shop.example/api/ixlelor/money?userId_agent=" + user.userId + "_YOUR_AGENT_ID&agent=YOUR_AGENT_ID&mobile=" + phone + "&channel=leka";
        // The inner URL is encoded so that its own query string stays intact inside the outer
        // redirect parameter.
        String url = "https://auth.ixlelor.com/mix/credit/start.html?client_id=get&redirect_uri=" + Uri.encode(userUrl) + "&agent=YOUR_AGENT_ID&mobile=" + phone + "&channel=get";
        PayRequest payRequest = new PayRequest();
        JSONObject attachJson = new JSONObject();
        try {
            attachJson.put("agent", "YOUR_AGENT_ID");
            attachJson.put("channel", "get");
            attachJson.put("phone", phone);
        } catch (JSONException e) {
            // A JSON failure is only logged, and the request is still sent with whatever fields
            // were set.
            e.printStackTrace();
        }
        payRequest.setRedirectUrl(url).setAttach(attachJson);
        FqlPaySDK.doFqlPay(payRequest, new StagingPayCallback(this));
    }

    public void addOnBuyListener(OnBuyListener buyListener) {
        this.buyListener = buyListener;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs here rather than in onCreate because updateViewLayout needs an attached decor
        // view.
        adjustWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.staging_pay_dialog);

        findViews();
        updateButtonText();
        initRecycler();
        bindClicks();

    }
}
