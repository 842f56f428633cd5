package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;

/**
 * The users who joined through the user's link, with their count, paged.
 */
public class MyRebateFansActivity extends PersonalListActivity {
    JSONArray users = new JSONArray();
    String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(R.layout.activity_rebate_fans, "我的粉丝", new FansBackListener(this),
                new JsonListAdapter(this, "avator_url", "nick_name", "created_at", null) {
                    @Override
                    public void notifyDataSetChanged() {
                        rows = users;
                        super.notifyDataSetChanged();
                    }
                });
        key = "users";
        stateLayout.showLoading();
        UserApiClient.httpHandler(this).getData(path(), null, new RebateFansLoadCallback(this), new RebateFansErrorCallback(this));
    }

    @Override
    String path() {
        return ApiPaths.rebateFansPath();
    }

    void initListeners() {
        listView.setOnLoadListener(new RebateFansLoadMoreListener(this));
    }

    @Override
    void onPage(JSONArray rows) {
        users = CommonUtils.concatArray(users, rows);
        adapter.notifyDataSetChanged();
    }
}
