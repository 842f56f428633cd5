package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;

/**
 * The shoe releases the user asked to be reminded of, with their release date, paged.
 */
public class MyShoeNoticeActivity extends PersonalListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(R.layout.personal_paged_activity, "发售提醒", new NoticeBackListener(this),
                new JsonListAdapter(this, "image_url", "name", "release_date", "price"));
        load(new ShoeNoticeLoadMoreListener(this), new ShoeNoticeErrorCallback(this));
    }

    @Override
    String path() {
        return ApiPaths.shoeNotice();
    }
}
