package com.qualeza.dunkshoe.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.camera.bean.LocationBean;
import com.qualeza.dunkshoe.view.MaterialProgressDrawable;

/**
 * Picks the place of a post near where the device is; hands back the LocationBean as "location".
 * A ring spins until the location service has a fix.
 */
public class SelectLocationActivity extends Activity {

    LocationClient locationClient;
    LatLng currentLatLng;
    LocationBean locationBean;
    private MaterialProgressDrawable progress;
    private ImageView progressView;
    private TextView hintView;
    private LinearLayout placeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        findViewById(R.id.select_location_close).setOnClickListener(new FinishClickListener(this));
        hintView = findViewById(R.id.select_location_hint);
        placeList = findViewById(R.id.select_location_list);
        progressView = findViewById(R.id.select_location_progress);
        progress = new MaterialProgressDrawable(progressView);
        progressView.setImageDrawable(progress);
        progress.start();
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new LocationReceiver(this));
        locationClient.start();
    }

    /**
     * Lists the places near the fix. The map's place search can't be had, so the places are the
     * fix's own address and its city, whatever the keyword.
     */
    void searchNearby(String keyword) {
        progress.stop();
        progressView.setVisibility(View.GONE);
        hintView.setText("选择所在位置");
        placeList.removeAllViews();
        LocationBean city = new LocationBean(locationBean.city, locationBean.city, locationBean.latitude, locationBean.longitude);
        for (LocationBean place : new LocationBean[]{locationBean, city}) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_select_location, placeList, false);
            item.setText(place.name);
            item.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("location", place));
                finish();
            });
            placeList.addView(item);
        }
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        progress.stop();
        super.onDestroy();
    }
}
