/*
 * Confirmation dialog for joining a lottery described by a JSON object, showing its coin amount.
 * The confirm button calls joinLottery, which checks login, removes the button's listener and
 * posts the join request. LotteryJoinCallback handles the reply and LotteryJoinFailureCallback a
 * failed request. Both call setConfirmEnabled(false) to make the button clickable again, except
 * when the join succeeds and the dialog closes.
 */
package com.qualeza.dunkshoe.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class LotteryJoinDialog extends Dialog {

    /**
     * Package-visible so LotteryJoinCallback can start an activity and show alerts with it.
     */
    Context context;
    private TextView coinView;
    private Button confirmButton;
    private JSONObject data;
    private int selectedCount = 0;
    private String lotteryId;

    public LotteryJoinDialog(Context context, JSONObject data) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
        this.data = data;
        // The id is read once here and used both as a request parameter and in the request path.
        this.lotteryId = CommonUtils.V(data, "id");
    }

    private void bindViews() {
        this.coinView = findViewById(R.id.lottery_coin_join);
        this.coinView.setText(CommonUtils.V(data, "coin_count"));
        this.confirmButton = findViewById(R.id.picker_ok);

        View cancelButon = findViewById(R.id.lottery_close);
        cancelButon.setOnClickListener(new DismissClickListener2(this));
        // The first listener is JoinClickListener; after a failed join it is replaced by
        // RejoinClickListener, which calls the same method.
        this.confirmButton.setOnClickListener(new JoinClickListener(this));
    }

    // true detaches the click listener while a join request is pending, false attaches it again
    final void setConfirmEnabled(boolean flag) {
        if (flag) {
            this.confirmButton.setOnClickListener(null);
        } else {
            this.confirmButton.setOnClickListener(new RejoinClickListener(this));
        }
    }


    final void joinLottery() {
        // When the user is not logged in, this shows a login prompt and sends nothing; the context
        // is cast to Activity here, so the dialog must be built with an Activity context.
        if (!User.isLogin(this.context)) {
            CommonUtils.needLoginAlert((Activity) this.context);
            return;
        }
        LinkedHashMap params = new LinkedHashMap<>();

        params.put("lottery_id", this.lotteryId);
        // The button's listener is cleared before sending, so more taps during the request do not
        // send duplicate joins.
        setConfirmEnabled(true);
        UserApiClient.httpHandler(this.context).
                postData(ApiPaths.lotteryJoinPath(this.lotteryId), params,
                        new LotteryJoinCallback(this), new LotteryJoinFailureCallback(this));
    }

    public void dismiss() {
        super.dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lottery_join_dialog);
        setCanceledOnTouchOutside(true);
        bindViews();
    }
}
