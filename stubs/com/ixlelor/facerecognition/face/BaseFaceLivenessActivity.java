package com.ixlelor.facerecognition.face;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelor.fql_pay.R;
import com.ixlelor.tools.DialogUtils;
import com.megvii.livenessdetection.Detector;

/**
 * Stand-in for the pay SDK's liveness screen base: opens no camera. Its detector finds no face,
 * so after DETECT_TIMEOUT_MS the callback gets the "no face" error.
 */
public class BaseFaceLivenessActivity extends Activity {
    /** How long detection waits for a face. */
    protected static final long DETECT_TIMEOUT_MS = 10000;

    /** Shown while the detection result is uploaded. */
    protected View loadingView;
    protected Detector detector;
    private DetectorCallback detectorCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (detectorCallback == null || isFinishing()) {
                return;
            }
            detectorCallback.onLivenessError(R.string.ixlelor_liveness_no_face);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setText("请正对屏幕");
        hint.setTextColor(Color.WHITE);
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        detector = new Detector(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(timeoutTask, DETECT_TIMEOUT_MS);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(timeoutTask);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeoutTask);
        if (detector != null) {
            detector.release();
        }
        super.onDestroy();
    }

    protected void setDetectorCallback(DetectorCallback callback) {
        this.detectorCallback = callback;
    }

    /**
     * The intent's string extra, or "" when it is missing.
     */
    protected String getExtraString(String key) {
        String value = getIntent().getStringExtra(key);
        return value != null ? value : "";
    }

    protected void showDetectError(String message) {
        DialogUtils.showToast(getApplicationContext(), message, Toast.LENGTH_LONG);
    }

    protected void showUploadError(String message) {
        DialogUtils.showToast(getApplicationContext(), message, Toast.LENGTH_LONG);
    }
}
