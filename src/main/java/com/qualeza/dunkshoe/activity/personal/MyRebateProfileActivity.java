package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

import java.io.File;

/**
 * The rebate card: the user's avatar and name with a QR code of their link, and the way on to the
 * rebate account and to the fans.
 */
public class MyRebateProfileActivity extends AppCompatActivity {
    JSONObject profileInfo;
    String url;
    ImageView avatarImage;
    TextView nameText;
    ImageView qrImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_profile);
        findViewById(R.id.rebate_profile_back).setOnClickListener(new ProfileBackListener(this));
        avatarImage = (ImageView) findViewById(R.id.rebate_profile_avatar);
        nameText = (TextView) findViewById(R.id.rebate_profile_name);
        qrImage = (ImageView) findViewById(R.id.rebate_profile_qr);
        findViewById(R.id.rebate_profile_first).setOnClickListener(new RebateProfileFirstClickListener(this));
        findViewById(R.id.rebate_profile_second).setOnClickListener(new RebateProfileSecondClickListener(this));
        UserApiClient.httpHandler(this).getData(ApiPaths.rebateProfilePath(), null, new RebateProfileCallback(this), new RebateProfileNetworkErrorCallback(this));
    }

    /** Draws the link's QR code into a file off the main thread; QrImageSetter shows it. */
    void onProfileLoaded() {
        new Thread(new QrImageGenerator(this, new File(getCacheDir(), "rebate_qr.jpg").getPath())).start();
    }

    void onFirstButtonClick() {
        CommonUtils.redirectTo(this, MyRebateManageActivity.class, null);
    }

    void onSecondButtonClick() {
        CommonUtils.redirectTo(this, MyRebateFansActivity.class, null);
    }
}
