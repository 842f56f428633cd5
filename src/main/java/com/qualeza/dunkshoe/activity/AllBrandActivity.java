package com.qualeza.dunkshoe.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * All mall brands under their initial letters, with the letters in a list beside them: a letter
 * scrolls to its group, a brand opens its products.
 */
public class AllBrandActivity extends AppCompatActivity {

    ArrayList<String> groups = new ArrayList<>();
    ArrayList<Integer> groupSizes = new ArrayList<>();
    ArrayList<JSONObject> brands = new ArrayList<>();
    String selectedGroup = "";
    ArrayAdapter<String> groupAdapter;
    ArrayAdapter<JSONObject> brandAdapter;
    ListView brandListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_brand);
        findViewById(R.id.all_brand_close).setOnClickListener(new AllBrandCloseListener(this));
        ListView groupListView = (ListView) findViewById(R.id.all_brand_groups);
        groupAdapter = new ArrayAdapter<String>(this, R.layout.all_brand_row, R.id.all_brand_row_name, groups) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent).findViewById(R.id.all_brand_row_name);
                view.setTextColor(groups.get(position).equals(selectedGroup) ? Color.parseColor("#00AAEA") : Color.parseColor("#4A4A4A"));
                return (View) view.getParent();
            }
        };
        groupListView.setAdapter(groupAdapter);
        groupListView.setOnItemClickListener(new AllBrandItemClickListener(this));
        brandListView = (ListView) findViewById(R.id.all_brand_list);
        brandAdapter = new ArrayAdapter<JSONObject>(this, R.layout.all_brand_row, R.id.all_brand_row_name, brands) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                JSONObject brand = brands.get(position);
                TextView name = (TextView) row.findViewById(R.id.all_brand_row_name);
                name.setText(CommonUtils.V(brand, "name"));
                // group rows (type 0) stand out from the brand rows (type 1)
                row.setBackgroundColor(CommonUtils.IV(brand, "type") == 0 ? Color.parseColor("#F5F5F5") : Color.WHITE);
                return row;
            }
        };
        brandListView.setAdapter(brandAdapter);
        brandListView.setOnItemClickListener(new AllBrandItemClickListener2(this));
        UserApiClient.httpHandler(this).getData(ApiPaths.filterBrandsPath(), null,
                new AllBrandLoadCallback(this), new AllBrandEmptyCallback(this));
    }
}
