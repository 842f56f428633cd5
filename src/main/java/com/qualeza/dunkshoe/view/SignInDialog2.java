/*
 * Daily sign-in dialog filled from a JSON object. It shows the coins earned today, the consecutive
 * sign-in count in a MultiScrollNumber, and coin amounts and labels for up to seven upcoming days.
 * The count is set 800 ms after the views are bound, by SignDayUpdater, which reads the
 * package-level data and signDayView fields. Touching outside does not close it; the close button
 * dismisses it.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.easemob.util.DensityUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInDialog2 extends Dialog {

    private Context context;

    /**
     * Package-visible for SignDayUpdater, which reads both fields when it runs.
     */
    JSONObject data;
    MultiScrollNumber signDayView;
    Handler handler;
    Runnable dayUpdater;
    private DrawHookView hookView;
    private TextView coinCountView;

    public SignInDialog2(final Context context, JSONObject d) {
        super(context, R.style.MyAlertDialog);
        // A Handler made without arguments binds to the constructing thread's Looper, so the
        // dialog has to be created on a thread that has one, and the delayed update runs on that
        // thread.
        this.handler = new Handler();
        this.dayUpdater = new SignDayUpdater(this);
        this.context = context;
        this.data = d;
    }

    private void bindViews() {
        this.hookView = findViewById(R.id.hook_view);
        this.hookView.lineWidth = 4;

        this.signDayView = findViewById(R.id.sign_day);
        this.signDayView.setTextSize(DensityUtil.sp2px(this.context, 13));
        this.signDayView.setInterpolator(new DecelerateInterpolator());
        // SignDayUpdater runs 800 ms later on the handler's thread, after signDayView has been
        // given its text size and interpolator.
        this.handler.postDelayed(this.dayUpdater, 800);

        this.coinCountView = findViewById(R.id.text_coin_count);
        // The coin count is wrapped in a font tag and rendered through Html.fromHtml, so only that
        // number is colored.
        this.coinCountView.setText(Html.fromHtml("今日已获得" + "<font color=#00AAEA>" + CommonUtils.V(this.data, "coin_count") + "</font>" + "金币"));
        View closeButton = findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(view -> {
            dismiss();
        });

        // Fills the fixed slots coin1 to coin7 and day1 to day7 by index. Entries past the seventh
        // are ignored, and missing ones leave their slots as the layout defines them. Each count
        // gets a plus sign, so 10 shows as +10, and the day label comes from the "data" key.
        JSONArray seventDays = CommonUtils.AV(this.data, "next_seven_days");
        for (int i = 0; i < seventDays.length(); i++) {
            JSONObject dayInfo = CommonUtils.OV(seventDays, i);
            if (i == 0) {
                ((TextView) findViewById(R.id.coin1)).setText("+" + CommonUtils.V(dayInfo, "count"));
                ((TextView) findViewById(R.id.day1)).setText(CommonUtils.V(dayInfo, "data"));
            }
            if (i == 1) {
                ((TextView) findViewById(R.id.coin2)).setText("+" + CommonUtils.V(dayInfo, "count"));
                ((TextView) findViewById(R.id.day2)).setText(CommonUtils.V(dayInfo, "data"));
            }
            if (i == 2) {
                ((TextView) findViewById(R.id.coin3)).setText("+" + CommonUtils.V(dayInfo, "count"));
                ((TextView) findViewById(R.id.day3)).setText(CommonUtils.V(dayInfo, "data"));
            }
            if (i == 3) {
                ((TextView) findViewById(R.id.coin4)).setText("+" + CommonUtils.V(dayInfo, "count"));
                ((TextView) findViewById(R.id.day4)).setText(CommonUtils.V(dayInfo, "data"));
            }
            if (i == 4) {
                ((TextView) findViewById(R.id.coin5)).setText("+" + CommonUtils.V(dayInfo, "count"));
                ((TextView) findViewById(R.id.day5)).setText(CommonUtils.V(dayInfo, "data"));
            }
            if (i == 5) {
                ((TextView) findViewById(R.id.coin6)).setText("+" + CommonUtils.V(dayInfo, "count"));
                ((TextView) findViewById(R.id.day6)).setText(CommonUtils.V(dayInfo, "data"));
            }
            if (i == 6) {
                ((TextView) findViewById(R.id.coin7)).setText("+" + CommonUtils.V(dayInfo, "count"));
                ((TextView) findViewById(R.id.day7)).setText(CommonUtils.V(dayInfo, "data"));
            }

        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.level_coin_sign_toast);
        setCanceledOnTouchOutside(false);
        bindViews();
    }
}
