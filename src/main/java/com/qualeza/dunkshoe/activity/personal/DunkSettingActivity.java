package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.NotificationSettingActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Settings: the profile passed in by the personal tab (its fields as extras), the size of the
 * app's cache with a button that clears it on a worker thread (message 11 reports back), the
 * notification settings, and signing out.
 */
public class DunkSettingActivity extends AppCompatActivity {
    final DunkSettingHandler handler = new DunkSettingHandler(this);
    private TextView cacheView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dunk_setting);
        JSONObject profile = CommonUtils.getParams(this);
        findViewById(R.id.setting_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.setting_name)).setText(CommonUtils.V(profile, "nick_name"));
        cacheView = (TextView) findViewById(R.id.setting_cache);
        showCacheSize();

        findViewById(R.id.setting_notification).setOnClickListener(v -> CommonUtils.redirectTo(this, NotificationSettingActivity.class, null));

        findViewById(R.id.setting_clear_cache).setOnClickListener(v -> new Thread(() -> {
            deleteContents(getCacheDir());
            handler.sendEmptyMessage(11);
        }).start());

        findViewById(R.id.setting_logout).setOnClickListener(v -> {
            UserApiClient.httpHandler(this).postData(ApiPaths.destroyUserSessionPath(), new LinkedHashMap<String, String>(), null, null);
            User user = User.current(this);
            user.isLogin = 0;
            user.save(this);
            CommonUtils.writeCacheToSD("userProfile", "{}");
            finish();
        });
    }

    /** Message 11: the cache has been cleared. */
    void onHandlerMessage() {
        showCacheSize();
        Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
    }

    private void showCacheSize() {
        cacheView.setText(String.format("缓存 %.2fM", sizeOf(getCacheDir()) / 1024f / 1024f));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
