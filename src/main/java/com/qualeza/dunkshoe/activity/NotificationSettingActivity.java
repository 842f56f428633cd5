package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Push notification settings: all notifications, and those at night; each switch is stored as
 * it is turned, and the screen shows what the profile holds.
 */
public class NotificationSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        findViewById(R.id.notification_back).setOnClickListener(new NotificationBackClickListener(this));
        CompoundButton all = (CompoundButton) findViewById(R.id.notification_all);
        CompoundButton evening = (CompoundButton) findViewById(R.id.notification_evening);
        UserApiClient.httpHandler(this).getData(ApiPaths.myProfilePath(), null, (JSONObject response) -> {
            JSONObject profile = CommonUtils.OV(response, "profile");
            // On unless turned off.
            all.setChecked(!"false".equals(CommonUtils.V(profile, "notification")));
            evening.setChecked(!"false".equals(CommonUtils.V(profile, "evening_notification")));
            // Set after the stored values, so showing them sends nothing.
            all.setOnCheckedChangeListener((button, checked) -> update(ApiPaths.updateMyNotificationPath(), checked, new NotificationSettingResponseHandler(this)));
            evening.setOnCheckedChangeListener((button, checked) -> update(ApiPaths.updateMyEveningNotificationPath(), checked, new NotificationSettingIgnoreResponse(this)));
        }, null);
    }

    private void update(String path, boolean enable, ApiClient.Callback callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("enable", String.valueOf(enable));
        UserApiClient.httpHandler(this).putData(path, params, callback, null);
    }
}
