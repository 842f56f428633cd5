/*
 * Runs the face liveness screen and reports its outcome to the launching activity. It reads scene,
 * source id and business type from the intent and registers itself as the detector callback. On a
 * passed check it uploads the detector's delta and captured images with those values. Every
 * outcome ends in finishWithResult, which returns time_stamp, fail_msg and fail_code, with
 * RESULT_OK only after a successful upload. The activity adds itself to ActivityStack in onCreate
 * and removes itself in both finish and onDestroy.
 */
package com.ixlelor.facerecognition.face;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.NetManager;
import com.ixlelor.net.NetRequest;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.ResponseCallback;
import com.ixlelor.tools.ImageUtils;
import com.ixlelor.web.base.WebLogger;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;

import java.util.Map;

@SuppressLint("Java  Def")
public class CustomLivenessActivity extends BaseFaceLivenessActivity implements DetectorCallback {
    /**
     * Set only from the upload response, so callers get an empty time_stamp on every failure path.
     */
    private String timeStamp = "";
    private String sceneName = "";
    private String sourceId = "";
    private String bizType = "";

    /**
     * Called from onCreate after super.onCreate; registering this as the callback routes detector
     * outcomes to onLivenessError and onLivenessDetected.
     */
    private void initIntentParams() {
        sceneName = getExtraString("face_identification_scene");
        sourceId = getExtraString("face_identification_source_id");
        bizType = getExtraString("face_identification_biz_type");

        setDetectorCallback(this);
    }

    /**
     * Common exit for every outcome: it packs the result extras and finishes. fail_code is 0 on
     * success.
     */
    private void finishWithResult(boolean ok, String failMsg, int failCode) {
        Intent data = new Intent();
        data.putExtra("time_stamp", timeStamp);
        data.putExtra("fail_msg", failMsg);
        data.putExtra("fail_code", failCode);

        setResult(ok ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onLivenessError(int types) {
        // 表明检测失败
        String errMsg = getResources().getString(types) + "[90002200]";
        showDetectError(errMsg);

        finishWithResult(false, getResources().getString(types), 90002200);
    }

    /**
     * Shows the loading view and posts one asynchronous request; both callback branches end the
     * activity.
     */
    private void uploadLivingResult(Detector detector) {
        WebLogger.logEvent("face_recognition", "face_app_recognition_success");

        loadingView.setVisibility(View.VISIBLE);
        FaceIDDataStruct dataStruct = detector.getFaceIDDataStruct();
        // Each value starts as an empty string, so a null data struct or a missing image key sends
        // an empty value rather than null.
        String delta = "", image_best = "", env = "", action1 = "", action2 = "", action3 = "";
        if (dataStruct != null) {
            delta = dataStruct.delta;
            if (dataStruct.images != null && dataStruct.images.size() > 0) {
                // Keys other than these five are ignored; a map holding only image_best and
                // image_env leaves all three action fields empty.
                for (Map.Entry<String, byte[]> entry : dataStruct.images
                        .entrySet()) {
                    String key = entry.getKey();
                    byte[] value = entry.getValue();
                    if ("image_best".equals(key)) {
                        // 原图。这个默认传就好。
                        image_best = ImageUtils.encode(value);
                    } else if ("image_env".equals(key)) {
                        // 大环境
                        env = ImageUtils.encode(value);
                    } else if ("image_action1".equals(key)) {
                        // 第一个动作
                        action1 = ImageUtils.encode(value);
                    } else if ("image_action2".equals(key)) {
                        // 第二个动作
                        action2 = ImageUtils.encode(value);
                    } else if ("image_action3".equals(key)) {
                        // 第三个动作
                        action3 = ImageUtils.encode(value);
                    }
                }
            }
        }

        // Whole seconds since the epoch, so 12345678 ms becomes 12345.
        long currentTime = System.currentTimeMillis() / 1000;

        LivingResultUploadScene bean = new LivingResultUploadScene();
        bean.request_time = currentTime + "";
        bean.delta = delta;
        bean.image_best = image_best;
        bean.image_env = env;
        bean.image_action1 = action1;
        bean.image_action2 = action2;
        bean.image_action3 = action3;
        bean.scene = sceneName;
        bean.biz_type = bizType;
        bean.source_id = sourceId;

        NetRequest<LivingResultUploadBean> request = new NetRequest<>(
                new ResponseCallback<LivingResultUploadBean>() {

                    @Override
                    public void onSuccess(LivingResultUploadBean resultBean) {
                        loadingView.setVisibility(View.GONE);
                        // The server's request_time becomes the time_stamp extra returned to the
                        // caller.
                        timeStamp = resultBean.requestTime;

                        finishWithResult(true, "", 0);
                    }

                    @Override
                    public void onFailure(NetworkException e) {
                        loadingView.setVisibility(View.GONE);
                        // The message shown adds the error code in brackets; the result extras
                        // carry the message and the code separately.
                        String errMsg = e.getMessage() + "[" + e.getErrorCode() + "]";

                        showUploadError(errMsg);
                        finishWithResult(false, e.getMessage(), e.getErrorCode());
                    }
                }
                , bean, LivingResultUploadBean.class);

        NetManager.execute(request);
    }

    @Override
    public void onLivenessDetected(Detector detector) {
        uploadLivingResult(detector);
    }

    @Override
    public void finish() {
        // Removing here as well as in onDestroy detaches the activity on every finish, before
        // destruction.
        ActivityStack.remove(this);
        super.finish();

        FqlPaySDK.onActivityFinished(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);

        initIntentParams();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        ActivityStack.remove(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Leaving the foreground, for example by switching apps, ends the check as a user
        // cancellation with code 90002200.
        finishWithResult(false, "用户取消刷脸", 90002200);
    }
}
