package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rebate account: what is left to withdraw, earned and withdrawn, the latest incomes, the
 * income and withdrawal record screens, and the withdrawal, which first asks the server whether
 * the user is certified.
 */
public class MyRebateManageActivity extends AppCompatActivity {
    JSONArray data = new JSONArray();
    JsonListAdapter adapter;
    /** The last manage answer; RebateWithdrawCallback reads remain_amount from it. */
    JSONObject response;
    View emptyView;
    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_manage);
        findViewById(R.id.rebate_manage_back).setOnClickListener(new RebateManageFinishClickListener(this));
        findViewById(R.id.rebate_manage_income).setOnClickListener(new RebateManageIncomeClickListener(this));
        findViewById(R.id.rebate_manage_records).setOnClickListener(new RebateManageRecordsClickListener(this));
        findViewById(R.id.rebate_manage_action).setOnClickListener(new RebateManageActionClickListener(this));
        emptyView = findViewById(R.id.rebate_manage_empty);
        contentView = findViewById(R.id.rebate_manage_list);
        adapter = new JsonListAdapter(this, null, "title", "created_at", "amount") {
            @Override
            public void notifyDataSetChanged() {
                rows = data;
                super.notifyDataSetChanged();
            }
        };
        ((ListView) contentView).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again on each return, so a withdrawal made meanwhile shows.
        UserApiClient.httpHandler(this).getData(ApiPaths.rebateManagePath(), null, new RebateManageDataCallback(this), new RebateManageErrorCallback(this));
    }

    void updateViews() {
        ((TextView) findViewById(R.id.rebate_manage_remain)).setText("可提现 " + CommonUtils.V(response, "remain_amount") + " 元");
        ((TextView) findViewById(R.id.rebate_manage_total)).setText("累计收入 " + CommonUtils.V(response, "total_amount") + " 元");
        ((TextView) findViewById(R.id.rebate_manage_withdrawn)).setText("已提现 " + CommonUtils.V(response, "withdrawn_amount") + " 元");
    }

    /** Withdraw: the server says whether the user is certified and where the money goes. */
    void onActionClick() {
        UserApiClient.httpHandler(this).getData(ApiPaths.rebatePostCertificationStatusPath(), null, new RebateWithdrawCallback(this), new RebateManageEmptyCallback(this));
    }
}
