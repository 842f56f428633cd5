package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;

/**
 * The user's withdrawals: amount, time and state, paged.
 */
public class MyRebateRecordsActivity extends PersonalListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(R.layout.personal_paged_activity, "提现记录", new RecordsBackListener(this),
                new JsonListAdapter(this, null, "amount", "created_at", "state"));
        load(new RecordsLoadMoreListener(this), new RebateRecordsNetworkErrorCallback(this));
    }

    @Override
    String path() {
        return ApiPaths.rebateRecordsPath();
    }
}
