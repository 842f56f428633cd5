package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The mall's brands in a grid; a brand opens its zone.
 */
public class MallBrandsActivity extends AppCompatActivity {

    DefaultLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_brands);
        findViewById(R.id.mall_brands_close).setOnClickListener(new MallBrandsCloseListener(this));
        GridView gridView = (GridView) findViewById(R.id.mall_brands_grid);
        ArrayList<JSONObject> brands = new ArrayList<>();
        ArrayAdapter<JSONObject> adapter = new ArrayAdapter<JSONObject>(this, R.layout.mall_brand_item, R.id.mall_brand_name, brands) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                ((TextView) item.findViewById(R.id.mall_brand_name)).setText(CommonUtils.V(getItem(position), "name"));
                CommonUtils.loadImage((ImageView) item.findViewById(R.id.mall_brand_image), CommonUtils.V(getItem(position), "image_url"));
                return item;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MallBrandItemClickListener(this));
        loadingLayout = (DefaultLayout) findViewById(R.id.default_layout);
        loadingLayout.setBindView(gridView);
        loadingLayout.showLoading();
        UserApiClient.httpHandler(this).getData(ApiPaths.mallBrandsPath(), null, response -> {
            JSONArray list = CommonUtils.AV(response, "brands");
            for (int i = 0; i < list.length(); i++) {
                brands.add(CommonUtils.OV(list, i));
            }
            adapter.notifyDataSetChanged();
            loadingLayout.hideLoading();
        }, new MallBrandsErrorCallback(this));
    }
}
