/*
 * Lets the user send a tip for an appraisal to the user described by userInfo. The dialog shows
 * that user's avatar and nickname, a preset amount and an optional custom amount field, and
 * submitReward posts the chosen amount to the appraisal's reward endpoint. setupViews wires the
 * buttons and posts the AmountTicker runnable on this dialog's Handler. randomAmount returns a
 * two-decimal string between 1.00 and 4.00. On a successful reply the dialog closes and hands the
 * returned charge to the hosting AppraiseDetailActivity through handlePay.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.appraise.detail.AppraiseDetailActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Random;

import org.json.JSONObject;

public class RewardDialog extends Dialog {
    private Context context;
    private JSONObject userInfo;
    private String appraiseId;

    private EditText moneyInput;
    private Button otherMoneyButton;
    private LinearLayout defaultMoneyWrap;
    private RelativeLayout moneyInputWrap;

    int tickCount = 15, currentTick = 0;
    Handler handler = new Handler();
    /**
     * Built with this dialog; setupViews posts it once through handler.
     */
    Runnable tickRunnable = new AmountTicker(this);
    TextView defaultMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_reward);
        // Touches outside the dialog are ignored, so only the close button or a successful reward
        // closes it.
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    public RewardDialog(Context context2, JSONObject userInfo2, String appraiseId2) {
        super(context2, R.style.MyAlertDialog);
        this.context = context2;
        this.userInfo = userInfo2;
        this.appraiseId = appraiseId2;
    }

    private void submitReward() {
        String price = (String) defaultMoneyText.getText();
        // Visibility 0 means the custom field is shown, so its text replaces the preset amount; an
        // empty field becomes "0".
        if (moneyInputWrap.getVisibility() == 0) {
            price = moneyInput.getText().toString();
            if (price.length() == 0) {
                price = "0";
            }
        }
        float amount;
        try {
            // Unparsable text such as "." is treated as 0 and then rejected below.
            amount = Float.parseFloat(price);
        } catch (NumberFormatException e) {
            amount = 0.0f;
        }
        // Zero and negative amounts stop here with a toast asking for an amount above zero, and no
        // request is sent.
        if (amount <= 0.0f) {
            Toast.makeText(context, "打赏金额应该大于0元！", 0).show();
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The original string is posted, not the parsed float, so "3.50" goes out as typed.
        params.put("price", price);
        UserApiClient.httpHandler(this.context).postData(ApiPaths.appraiseRewardPath(this.appraiseId), params, v -> {
            // On success the dialog must sit on an AppraiseDetailActivity, because the context is
            // cast to it to call handlePay with the reply's charge value; otherwise the reply's
            // message is shown in an alert.
            if (CommonUtils.BV(v, "success")) {
                this.dismiss();
                ((AppraiseDetailActivity) this.context).handlePay(CommonUtils.V(v, "charge").toString());
                return;
            }
            CommonUtils.customAlert(this.context, CommonUtils.V(v, "message"), "确定");
        }, error -> {
            // Any failed request gets only a short toast, and the dialog stays open.
            Toast.makeText(this.context, "请求服务异常", 0).show();
        });
    }

    /**
     * Called from onCreate after setContentView, so every findViewById here resolves against
     * dialog_reward.
     */
    private void setupViews() {
        ImageView avator = (ImageView) findViewById(R.id.dialog_avator);
        CommonUtils.loadCircleImage(avator, CommonUtils.V(this.userInfo, "avator_url"));
        TextView nickname = (TextView) findViewById(R.id.dialog_nickname);
        nickname.setText(CommonUtils.V(this.userInfo, "nick_name"));
        this.defaultMoneyWrap = (LinearLayout) findViewById(R.id.dialog_default_money_wrap);
        this.defaultMoneyText = (TextView) findViewById(R.id.dialog_default_money);
        this.moneyInputWrap = (RelativeLayout) findViewById(R.id.dialog_money_input_wrap);
        this.moneyInput = (EditText) findViewById(R.id.dialog_money_input);
        this.otherMoneyButton = (Button) findViewById(R.id.dialog_other_money);
        findViewById(R.id.dialog_close).setOnClickListener((View v) -> this.dismiss());
        findViewById(R.id.dialog_submit).setOnClickListener((View v) -> this.submitReward());
        // Switching to a custom amount hides the presets and this button; nothing in this class
        // switches back, so submitReward reads the custom field from then on.
        this.otherMoneyButton.setOnClickListener((View v) -> {
            this.defaultMoneyWrap.setVisibility(8);
            this.moneyInputWrap.setVisibility(0);
            this.otherMoneyButton.setVisibility(8);
        });
        handler.post(tickRunnable);
    }

    final String randomAmount() {
        Random random = new Random();
        // nextInt(400) gives 0 to 399, so the amount spans 1.00 to 4.99 before the cap. Example:
        // 237 gives 2.37 + 1 = 3.37.
        float amount = (float) ((((double) random.nextInt(400)) * 0.01d) + 1.0d);
        DecimalFormat decimal = new DecimalFormat("0.00");
        // Values above 4.0, which come from draws above 300, are all capped to 4.00.
        if (amount > 4.0f) {
            amount = 4.0f;
        }
        // DecimalFormat "0.00" always yields two decimals, so 4.0 becomes "4.00".
        return "" + decimal.format(new BigDecimal((double) amount));
    }
}
