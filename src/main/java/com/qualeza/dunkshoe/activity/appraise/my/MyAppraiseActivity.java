package com.qualeza.dunkshoe.activity.appraise.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.appraise.detail.AppraiseDetailActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.my.MyAppraiseBean;
import com.qualeza.model.appraise.my.MyAppraiseRsp;

/**
 * The appraisal posts of the signed-in user (extra "userId") through MyAppraiseAdapter: picture,
 * title, time, comment count and result; a row opens the post's detail.
 */
public class MyAppraiseActivity extends AppCompatActivity {
    private DefaultLayout defaultLayout;
    private MyAppraiseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appraise);
        findViewById(R.id.my_appraise_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_appraise_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAppraiseAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MyAppraiseBean bean = adapter.getItem(position);
            Intent intent = new Intent(this, AppraiseDetailActivity.class);
            intent.putExtra("url", bean.url);
            intent.putExtra("mPostId", bean.id);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        defaultLayout = (DefaultLayout) findViewById(R.id.default_layout);
        defaultLayout.setBindView(recyclerView);
        defaultLayout.showLoading();
        UserApiClient.httpHandler(this).getData(ApiPaths.myAppraisePath(), null, response -> {
            BaseRsp<MyAppraiseRsp> rsp = JSON.parseObject(response.toString(), new MyAppraiseRspTypeReference(this));
            adapter.setNewData(rsp == null || rsp.data == null ? null : rsp.data.posts);
            if (adapter.getItemCount() == 0) {
                defaultLayout.showEmpty();
            } else {
                defaultLayout.hideLoading();
            }
        }, error -> defaultLayout.showError());
    }
}
