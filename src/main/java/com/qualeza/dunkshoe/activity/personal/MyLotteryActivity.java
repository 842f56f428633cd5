package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;

/**
 * The user's lottery entries: the lottery and the entry's number, paged.
 */
public class MyLotteryActivity extends PersonalListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(R.layout.personal_paged_activity, "我的抽奖", new LotteryBackListener(this),
                new JsonListAdapter(this, "image_url", "title", "created_at", "number"));
        load(new LotteryLoadMoreListener(this), error -> stateLayout.showError());
    }

    @Override
    String path() {
        return ApiPaths.myLotteryPath();
    }
}
