package com.qualeza.dunkshoe.activity.appraise.appraiser;

import android.content.Intent;
import android.os.Bundle;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.appraise.detail.AppraiseDetailActivity;
import com.qualeza.dunkshoe.activity.appraise.release.AppraiseTypeChooseActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.popup.FilterPopup;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.appraiser.AppraiserRsp;
import com.qualeza.model.appraise.appraiser.FilterBean;
import com.qualeza.model.appraise.appraiser.FilterEnum;
import com.qualeza.model.appraise.appraiser.PostLoadMoreRsp;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * An appraiser's record (GET /api/appraisers/{id}): name, role and counts, and the posts the
 * appraiser judged with their result (AppraiserAdapter). The filter popup narrows the posts to one
 * result; a post opens its detail, and the button below asks this appraiser for an appraisal.
 */
public class AppraiserRecordActivity extends Activity {
    private int appraiserId;
    private AppraiserAdapter adapter;
    private FilterPopup filterPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraiser_record);
        appraiserId = getIntent().getIntExtra("appraiserId", 0);
        findViewById(R.id.appraiser_record_back).setOnClickListener(v -> finish());
        final TextView nameText = (TextView) findViewById(R.id.appraiser_record_name);
        final TextView infoText = (TextView) findViewById(R.id.appraiser_record_info);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.appraiser_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppraiserAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(this, AppraiseDetailActivity.class);
            intent.putExtra("mPostId", adapter.getItem(position).id);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.appraiser_record_release).setOnClickListener(v -> {
            Intent intent = new Intent(this, AppraiseTypeChooseActivity.class);
            intent.putExtra("appraiserId", appraiserId);
            startActivity(intent);
        });
        // The first filter, all results, is the one in force at the start.
        List<FilterBean> filters = FilterEnum.enumToList();
        filters.get(0).isCheck = true;
        View filterView = findViewById(R.id.appraiser_record_filter);
        filterPopup = new FilterPopup(this).setParent(filterView).setData(filters).setOnItemClickListener(bean -> loadPosts(bean.id));
        filterView.setOnClickListener(v -> {
            filterPopup.start();
            filterPopup.showAsDropDown();
        });
        UserApiClient.httpHandler(this).getData(ApiPaths.appraiserRecord(appraiserId), new LinkedHashMap<String, String>(), response -> {
            BaseRsp<AppraiserRsp> data = JSON.parseObject(response.toString(), new AppraiserRecordTypeReference(this));
            if (data == null || !data.success || data.data == null) {
                return;
            }
            if (data.data.appraiser != null) {
                nameText.setText(data.data.appraiser.nick_name);
                infoText.setText(data.data.appraiser.appraiser_role + "  历史鉴定 " + data.data.appraiser.history_count + " 次");
            }
            adapter.setNewData(data.data.posts);
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    /** The appraiser's posts of one result (a FilterEnum status). */
    private void loadPosts(String status) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", status);
        UserApiClient.httpHandler(this).getData(ApiPaths.appraiserRecordLoadMore(appraiserId), params, response -> {
            BaseRsp<PostLoadMoreRsp> data = JSON.parseObject(response.toString(), new AppraiserPostTypeReference(this));
            if (data != null && data.success && data.data != null) {
                adapter.setNewData(data.data.posts);
            }
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
