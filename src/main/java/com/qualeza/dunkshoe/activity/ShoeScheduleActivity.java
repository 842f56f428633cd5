package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sneaker release calendar: this month's releases (name, release date, price, picture) from
 * the server's v2_shoes list. A release opens its details.
 */
public class ShoeScheduleActivity extends AppCompatActivity {
    JSONArray shoes = new JSONArray();
    ListView listView;
    ScheduleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_schedule);
        findViewById(R.id.schedule_back).setOnClickListener(v -> finish());
        listView = (ListView) findViewById(R.id.schedule_list);
        adapter = new ScheduleAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ShoeDetailActivity.class);
            intent.putExtra("shoeId", CommonUtils.V(shoes.optJSONObject(position), "id"));
            startActivity(intent);
        });
        loadMonth(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
    }

    /**
     * month is "yyyy-MM"; the server answers a JSON array, handed over as {"data": [...]}.
     */
    private void loadMonth(String month) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("month", month);
        UserApiClient.httpHandler(this).getData("v2_shoes", params, response -> {
            shoes = CommonUtils.AV(response, "data");
            adapter.notifyDataSetChanged();
        }, null);
    }

    class ScheduleAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shoes.length();
        }

        @Override
        public Object getItem(int position) {
            return shoes.optJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ShoeScheduleActivity.this)
                        .inflate(R.layout.shoe_schedule_item, parent, false);
            }
            JSONObject shoe = shoes.optJSONObject(position);
            ((TextView) convertView.findViewById(R.id.schedule_item_name)).setText(CommonUtils.V(shoe, "name"));
            ((TextView) convertView.findViewById(R.id.schedule_item_date)).setText(CommonUtils.V(shoe, "release_date"));
            ((TextView) convertView.findViewById(R.id.schedule_item_price)).setText(CommonUtils.V(shoe, "price"));
            CommonUtils.loadImage((ImageView) convertView.findViewById(R.id.schedule_item_image), CommonUtils.V(shoe, "image_url"));
            return convertView;
        }
    }
}
