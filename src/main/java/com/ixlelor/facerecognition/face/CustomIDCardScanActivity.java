/*
 * Runs a two-sided ID card capture screen: it checks a license, loads the quality model, opens the
 * back camera and uploads the accepted front and back images. onResume posts startAuthorization.
 * That call and onSurfaceTextureAvailable each reach startCameraIfReady, which opens the camera
 * only once surfaceReady and modelReady are both true. Preview frames go through a one-slot
 * frameQueue to a FrameProcessor worker thread. The worker crops each frame to the indicator,
 * scores it and sends hints, errors and progress to the main thread through UiHandler messages. An
 * accepted front image waits for the user to confirm, the back side is then scanned, and both
 * images are uploaded with NetworkClient before the activity finishes with the result.
 */
package com.ixlelor.facerecognition.face;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.base.Logger;
import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.fql_pay.R;
import com.ixlelor.image.ImageUtils;
import com.ixlelor.net.NetworkCallback;
import com.ixlelor.net.NetworkClient;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.NetworkRequest;
import com.ixlelor.tools.ActivityUtils;
import com.ixlelor.tools.AppSettingsLauncher;
import com.ixlelor.tools.Base64Utils;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.view.IxlelorAlertDialog;
import com.ixlelor.web.action.IDCardScanAction;
import com.ixlelor.web.base.WebLogger;
import com.megvii.idcard.util.RotateUtil;
import com.megvii.idcard.util.Util;
import com.megvii.idcard.view.IDCardIndicator;
import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class CustomIDCardScanActivity extends Activity
    implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {
    /**
     * Intent extra keys. onCreate reads the same literals directly rather than through these
     * constants.
     */
    public static final String EXTRA_FROM_JS = "from_js";
    public static final String EXTRA_ORDER_ID = "order_id";
    /**
     * Sent with the upload only when identificationType is nonzero; otherwise the upload carries
     * empty strings in their place.
     */
    public static final String ID_TYPE_CODE = "02";
    public static final String AUTH_TYPE_BASIC = "Basic";
    private static final String LOG_TAG = CustomIDCardScanActivity.class.getSimpleName();
    /**
     * Kept so startAuthorization can skip starting a second license check while one is still
     * running, and so onDestroy can cancel it.
     */
    private LicenseCheckThread authTask;
    private TextureView previewTexture;
    private IDCardIndicator indicator;
    private Dialog dialog;
    private LinearLayout loadingContainer;
    private TextView loadingText;
    /**
     * Posts to the main looper, so the worker thread can safely ask for toasts, dialogs and the
     * loading view.
     */
    private CustomIDCardScanActivity.UiHandler uiHandler;
    private Camera camera;
    /**
     * Set in openCamera and read by the worker for every frame to interpret the raw buffer's width
     * and height.
     */
    private Camera.Size previewSize = null;
    private IDCardQualityAssessment qualityAssessment;
    /**
     * Created lazily on the first preview frame and set to null again by releaseDecoder, so each
     * camera session gets a fresh worker.
     */
    private volatile CustomIDCardScanActivity.FrameProcessor frameProcessor = null;
    /**
     * True while the front side is being scanned. Confirming the front-done dialog sets it to
     * false, and an upload failure sets it back to true.
     */
    private volatile boolean frontSide = true;
    /**
     * When true, frames are rotated before assessment, the preview view's width and height are
     * swapped, and the display orientation is applied.
     */
    private volatile boolean rotated = false;
    /**
     * surfaceReady, modelReady and cameraStarted together decide in startCameraIfReady whether the
     * camera may be opened. Each is volatile because both the worker and the main thread touch
     * this state.
     */
    private volatile boolean surfaceReady = false;
    private volatile boolean modelReady = false;
    private volatile boolean cameraStarted = false;
    /**
     * Derived from frontSide in refreshIndicator. It is passed to the quality model and used to
     * phrase failure hints.
     */
    private IDCardAttr.IDCardSide cardSide;
    /**
     * Computed only when rotated is set. It serves both as the camera display orientation and as
     * the angle the worker rotates frames by.
     */
    private int displayOrientation;
    private String orderId = null;
    /**
     * Base64 images encoded at quality 70 for the upload. The js variants below are encoded at
     * quality 25 and are only handed back to a JavaScript caller.
     */
    private String rawImage = null;
    private String rawImageBack = null;
    private String jsImage = null;
    private String jsImageBack = null;
    /**
     * Capacity 1: while one frame is still waiting, offer drops each newer frame, so the worker
     * never builds a backlog.
     */
    private volatile LinkedBlockingDeque<byte[]> frameQueue;
    /**
     * Zero means no identification type was supplied, and the three optional upload fields stay
     * empty.
     */
    private int identificationType = 0;
    private boolean fromJs = false;

    /**
     * Falls back to defaultValue when the intent carries no extras bundle at all.
     */
    private int readIntExtra(String key, int defaultValue) {
        return this.getIntent().getExtras() != null ? this.getIntent().getExtras().getInt(key, defaultValue) : defaultValue;
    }

    /**
     * Posts to the main handler when called from another thread, so the toast is always shown on
     * the main thread.
     */
    private void showToast(final String message) {
        if(Looper.getMainLooper() == Looper.myLooper()) {
            DialogUtils.showToast(FqlPaySDK.getContext(), message, 0);
        } else {
            FqlPaySDK.getMainHandler().post(new Runnable() {
                public void run() {
                    DialogUtils.showToast(FqlPaySDK.getContext(), message, 0);
                }
            });
        }

    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. The text is updated only when showing.
     */
    private void showLoading(boolean show, String text) {
        if(show) {
            this.loadingContainer.setVisibility(0);
            this.loadingText.setText(text);
        } else {
            this.loadingContainer.setVisibility(8);
        }

    }

    /**
     * Once the model is loaded, this skips licensing and just refreshes the indicator, which can
     * open the camera. Otherwise it starts one LicenseCheckThread. A valid license loads the model
     * once and then refreshes, or shows the init error if loading fails. An invalid license offers
     * a retry dialog that calls this method again.
     */
    private void startAuthorization() {
        if(this.modelReady) {
            this.refreshIndicator();
        } else {
            if(this.authTask != null && this.authTask.isRunning()) {
                return;
            }

            this.authTask = new LicenseCheckThread(new LicenseCheckThread.LicenseCallback() {
                public void onLicenseValid() {
                    // Guarded so the model is initialised only once, even if the license is
                    // confirmed again after a retry.
                    if(!modelReady) {
                        modelReady = qualityAssessment.init(CustomIDCardScanActivity.this, Util.readModel(CustomIDCardScanActivity.this));
                    }

                    if(!modelReady) {
                        showDetectorInitError();
                    } else {
                        refreshIndicator();
                    }
                }

                public void onLicenseInvalid() {
                    modelReady = false;
                    // The dialog needs a live window, so nothing is shown once the activity is
                    // destroyed.
                    if(ActivityUtils.isDestroyed(CustomIDCardScanActivity.this)) {
                        return;
                    }

                    (new IxlelorAlertDialog.Builder(CustomIDCardScanActivity.this)).setMessage("授权失败，请核准手机系统时间，并确保网络畅通！").setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startAuthorization();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CustomIDCardScanActivity.this.finish();
                        }
                    }).create().show();
                    // This result code stays set only until a later setResult call replaces it,
                    // for example after a successful retry.
                    setResult(90003504);
                    WebLogger.logEvent("IDCardIdentify", "IDCardIdentify_SDK_AuthFail");
                }
            });
            this.authTask.start();
        }

    }

    /**
     * Shown when opening the camera throws. The dialog cannot be cancelled, so only its buttons or
     * the back key leave it.
     */
    private void showCameraError() {
        this.dialog = (new IxlelorAlertDialog.Builder(this)).setMessage("\"相机\"和\"存储\"权限申请失败，请在设置中开启应用对其的使用权限").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    AppSettingsLauncher.open(CustomIDCardScanActivity.this);
                } catch (Exception e) {
                    showToast("未知异常，无法跳转设置页面！");
                }

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitActivity();
            }
        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 4 is KeyEvent.KEYCODE_BACK. Because the dialog is non-cancelable, back would
                // otherwise do nothing, so it is mapped to leaving the screen.
                if(keyCode == 4) {
                    dialog.dismiss();
                    exitActivity();
                    return true;
                } else {
                    return false;
                }
            }
        }).setCanceledOnTouchOutside(false).setCancelable(false).create();
        this.dialog.show();
        this.setResult(90003502);
        WebLogger.logEvent("IDCardIdentify", "IDCardIdentify_Camera_OpenFail");
    }

    /**
     * Hides the loading view and dismisses any open dialog before showing a fatal, non-cancelable
     * error whose only exits finish the activity.
     */
    private void showDetectorInitError() {
        this.showLoading(false, "");
        DialogUtils.dismissDialog(this.dialog);
        this.dialog = (new IxlelorAlertDialog.Builder(this)).setMessage("检测器初始化失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CustomIDCardScanActivity.this.finish();
            }
        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == 4) {
                    dialog.dismiss();
                    exitActivity();
                    return true;
                } else {
                    return false;
                }
            }
        }).setCanceledOnTouchOutside(false).setCancelable(false).create();
        this.dialog.show();
        this.setResult(90003505);
        WebLogger.logEvent("IDCardIdentify", "IDCardIdentify_SDK_InitFail");
    }

    /**
     * Called after licensing, after an error dialog is confirmed and after the front side is done.
     * It syncs the indicator with the current side and then tries to (re)open the camera.
     */
    private void refreshIndicator() {
        this.cardSide = this.frontSide?IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT:IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
        this.indicator.setCardSideAndOrientation(this.rotated, this.cardSide);
        this.indicator.invalidate();
        this.startCameraIfReady();
    }

    /**
     * Synchronized with releaseCamera. cameraStarted is set before opening so that the surface
     * callback and the authorization path open the camera only once between them. If opening
     * fails, the flag stays true, so no reopen is attempted until releaseCamera clears it.
     */
    private synchronized void startCameraIfReady() {
        this.showLoading(false, "");
        if(!this.cameraStarted && this.surfaceReady && this.modelReady) {
            this.cameraStarted = true;

            try {
                this.openCamera();
            } catch (Exception e) {
                // Releases a camera that opened but failed later in setup, so the device camera is
                // not left held.
                if(this.camera != null) {
                    try {
                        this.camera.release();
                    } catch (Exception ignored) {
                    }
                }
                this.camera = null;
                this.showCameraError();
            }
        }

    }

    /**
     * Opens camera id 0, picks a preview size close to the display's aspect ratio and scales the
     * preview view to fit the display. Example: display 1080x1920 with preview 1920x1080 gives
     * scale min(0.5625, 1.78) = 0.5625, so the view is 1080x607. With rotated set, scale becomes
     * min(1080/1080, 1920/1920) = 1, so the view is 1080x1920.
     */
    private void openCamera() throws IOException {
        this.camera = Camera.open(0);
        // A null camera is turned into an exception so that startCameraIfReady's catch shows the
        // camera error.
        if(this.camera == null) {
            throw new IllegalStateException("the camera open failed !");
        } else {
            this.indicator.setVisibility(View.VISIBLE);
            int viewWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            int viewHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            Camera.Parameters parameters = this.camera.getParameters();
            this.previewSize = Util.getNearestRatioSize(parameters, viewWidth, viewHeight);
            parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is used only if the camera reports support for it; otherwise the
            // default focus mode stays.
            if(focusModes.contains("continuous-video")) {
                parameters.setFocusMode("continuous-video");
            }

            this.camera.setParameters(parameters);
            float scale = Math.min(1.0F * (float)viewWidth / (float)this.previewSize.width, 1.0F * (float)viewHeight / (float)this.previewSize.height);
            int width = (int)((float)this.previewSize.width * scale);
            int height = (int)((float)this.previewSize.height * scale);
            if(this.rotated) {
                scale = Math.min(1.0F * (float)viewWidth / (float)this.previewSize.height, 1.0F * (float)viewHeight / (float)this.previewSize.width);
                width = (int)((float)this.previewSize.height * scale);
                height = (int)((float)this.previewSize.width * scale);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            // 13 is RelativeLayout.CENTER_IN_PARENT.
            layoutParams.addRule(13);
            this.previewTexture.setLayoutParams(layoutParams);
            // The indicator gets the same size and position as the preview, so its rectangle lines
            // up with the frame area the worker crops.
            this.indicator.setLayoutParams(layoutParams);
            this.camera.setPreviewTexture(this.previewTexture.getSurfaceTexture());
            // Routes every preview frame to onPreviewFrame, which feeds the worker.
            this.camera.setPreviewCallback(this);
            this.camera.startPreview();
            if(this.rotated) {
                this.displayOrientation = this.computeDisplayOrientation();
                this.camera.setDisplayOrientation(this.displayOrientation);
            }

        }
    }

    /**
     * Runs on a tap on the preview. It switches the focus mode to auto for the rest of this camera
     * session and runs one focus pass. Failures are only logged.
     */
    private void triggerAutoFocus() {
        try {
            if(this.camera != null) {
                this.camera.cancelAutoFocus();
                Camera.Parameters parameter = this.camera.getParameters();
                parameter.setFocusMode("auto");
                this.camera.setParameters(parameter);
                this.camera.autoFocus(null);
            }
        } catch (Exception e) {
            WebLogger.logException(90002200, e, 0);
        }

    }

    /**
     * Clears the preview callback before stopping so that no further frames reach onPreviewFrame.
     * The finally block always resets cameraStarted, so a later startCameraIfReady can reopen the
     * camera.
     */
    private synchronized void releaseCamera() {
        try {
            if(this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "releaseCameraCarefully----->", e);
        } finally {
            this.camera = null;
            this.cameraStarted = false;
        }

    }

    /**
     * Empties the queue, then interrupts and waits for the worker. A worker blocked in take ends
     * through the InterruptedException its run loop catches.
     */
    private void releaseDecoder() {
        try {
            if(this.frameQueue != null) {
                this.frameQueue.clear();
            }

            if(this.frameProcessor != null) {
                this.frameProcessor.interrupt();
                this.frameProcessor.join();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "releaseDecoderCarefully----->", e);
        } finally {
            this.frameProcessor = null;
        }

    }

    /**
     * Uses the standard camera display-orientation formula. Example: a back camera with
     * orientation 90 on a display at rotation 0 gives (90 - 0 + 360) % 360 = 90. A front camera
     * with orientation 270 at rotation 1 (90 degrees) gives (270 + 90) % 360 = 0, then (360 - 0) %
     * 360 = 0, which compensates for the mirrored front preview.
     */
    public int computeDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch(rotation) {
        case 0:
            degrees = 0;
            break;
        case 1:
            degrees = 90;
            break;
        case 2:
            degrees = 180;
            break;
        case 3:
            degrees = 270;
        }

        int result;
        // 1 is Camera.CameraInfo.CAMERA_FACING_FRONT.
        if(info.facing == 1) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    /**
     * Used by the worker to align crop edges. For negative odd numbers, % gives -1, which still
     * counts as odd.
     */
    public boolean isEven(int num) {
        return num % 2 == 0;
    }

    /**
     * Finishes without a transition animation.
     */
    public void exitActivity() {
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    /**
     * Dismisses any open dialog first so its window does not outlive the activity, and removes the
     * activity from ActivityStack.
     */
    public void finish() {
        DialogUtils.dismissDialog(this.dialog);
        ActivityStack.remove(this);
        super.finish();
    }

    /**
     * Only wires views and reads extras here. The camera waits until both the surface is ready and
     * the model has loaded.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        this.setContentView(R.layout.idcardscan_layout);
        this.fromJs = this.getIntent().getBooleanExtra("from_js", false);
        this.orderId = this.getIntent().getStringExtra("order_id");
        this.loadingContainer = (LinearLayout)this.findViewById(R.id.mLlPbContainer);
        this.loadingText = (TextView)this.findViewById(R.id.mTvPbDesc);
        this.indicator = (IDCardIndicator)this.findViewById(R.id.idcardscan_layout_indicator);
        this.previewTexture = (TextureView)this.findViewById(R.id.idcardscan_layout_surface);
        this.previewTexture.setSurfaceTextureListener(this);
        this.uiHandler = new CustomIDCardScanActivity.UiHandler();
        this.qualityAssessment = new IDCardQualityAssessment();
        this.identificationType = this.readIntExtra("face_identification_type", 0);
        this.previewTexture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CustomIDCardScanActivity.this.triggerAutoFocus();
            }
        });
    }

    /**
     * Cancels licensing, drops any pending UI messages, and stops the camera and the worker before
     * releasing the model the worker uses. Errors during this teardown are ignored.
     */
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        try {
            if(this.authTask != null) {
                this.authTask.cancel();
            }

            if(this.uiHandler != null) {
                this.uiHandler.removeCallbacksAndMessages(null);
            }

            this.releaseCamera();
            this.releaseDecoder();
            if(this.qualityAssessment != null) {
                this.qualityAssessment.release();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Releases the camera and the worker on every pause. On resume, modelReady is still true, so
     * startAuthorization goes straight to refreshIndicator and reopens the camera.
     */
    public void onPause() {
        super.onPause();
        DialogUtils.dismissDialog(this.dialog);
        this.releaseCamera();
        this.releaseDecoder();
        DialogUtils.dismissToast();
    }

    /**
     * Runs for every preview frame. The queue is created once and reused. A worker is started only
     * when none exists, which is again the case after releaseDecoder.
     */
    public void onPreviewFrame(byte[] frame, Camera camera) {
        if(this.frameQueue == null) {
            this.frameQueue = new LinkedBlockingDeque<byte[]>(1);
        }

        this.frameQueue.offer(frame);
        if(this.frameProcessor == null) {
            CustomIDCardScanActivity.FrameProcessor processor = new CustomIDCardScanActivity.FrameProcessor();
            processor.start();
            this.frameProcessor = processor;
        }

    }

    /**
     * Shows the loading view, which startCameraIfReady hides. Posting defers authorization until
     * onResume has returned.
     */
    public void onResume() {
        super.onResume();
        DialogUtils.dismissDialog(this.dialog);
        this.showLoading(true, "初始化中");
        this.uiHandler.post(new Runnable() {
            public void run() {
                CustomIDCardScanActivity.this.startAuthorization();
            }
        });
    }

    /**
     * The surface can become ready before or after the model loads, so both paths call
     * startCameraIfReady and whichever comes last opens the camera.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surfaceReady = true;
        this.startCameraIfReady();
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Clearing the flag keeps startCameraIfReady from opening the camera without a surface.
        this.surfaceReady = false;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @SuppressLint({"HandlerLeak"})
    private class UiHandler extends Handler {
        final int MSG_TOAST = 1;
        final int MSG_RECOGNIZING = 2;
        final int MSG_ERROR = 3;
        final int MSG_FRONT_DONE = 4;

        UiHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message msg) {
            // Messages that arrive after finish has begun are dropped, so no toast or dialog
            // appears on a closing screen.
            if(!CustomIDCardScanActivity.this.isFinishing()) {
                CustomIDCardScanActivity activity;
                IxlelorAlertDialog.Builder dialogBuilder;
                switch(msg.what) {
                case 1:
                    CustomIDCardScanActivity.this.showToast((String)msg.obj);
                    break;
                case 2:
                    DialogUtils.dismissToast();
                    CustomIDCardScanActivity.this.showLoading(true, "正在识别");
                    break;
                case 3:
                    DialogUtils.dismissToast();
                    DialogUtils.dismissDialog(CustomIDCardScanActivity.this.dialog);
                    // Reads the text that sendErrorMessage stored under "content"; a missing or
                    // empty value falls back to a generic retry message.
                    String content = null;
                    Bundle data = msg.getData();
                    if(data != null) {
                        content = data.getString("content");
                    }

                    if(TextUtils.isEmpty(content)) {
                        content = "扫描失败，请重试";
                    }

                    activity = CustomIDCardScanActivity.this;
                    dialogBuilder = (new IxlelorAlertDialog.Builder(CustomIDCardScanActivity.this)).setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The camera was released when the frame passed, so confirming reopens
                            // it for the current side. After an upload failure, frontSide is true
                            // again, so scanning restarts from the front.
                            CustomIDCardScanActivity.this.refreshIndicator();
                        }
                    }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if(keyCode == 4) {
                                dialog.dismiss();
                                exitActivity();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }).setCancelable(false).setCanceledOnTouchOutside(false);
                    activity.dialog = dialogBuilder.create();
                    CustomIDCardScanActivity.this.dialog.show();
                    break;
                case 4:
                    DialogUtils.dismissToast();
                    DialogUtils.dismissDialog(CustomIDCardScanActivity.this.dialog);
                    activity = CustomIDCardScanActivity.this;
                    dialogBuilder = (new IxlelorAlertDialog.Builder(CustomIDCardScanActivity.this)).setMessage("正面扫描完成，请继续扫描身份证反面").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // frontSide must change before refreshIndicator, so the indicator and
                            // the next assessments switch to the back side.
                            CustomIDCardScanActivity.this.frontSide = false;
                            CustomIDCardScanActivity.this.refreshIndicator();
                        }
                    }).setCanceledOnTouchOutside(false).setCancelable(false);
                    activity.dialog = dialogBuilder.create();
                    CustomIDCardScanActivity.this.dialog.show();
                }
            }

        }
    }

    /**
     * Consumes frames from frameQueue on its own thread until one passes the quality check, the
     * activity finishes or the thread is interrupted. It also tracks when and what it last
     * reported, to throttle failure hints.
     */
    private class FrameProcessor extends Thread {
        boolean done = false;
        private long lastReportTime = System.currentTimeMillis();
        private IDCardQualityResult.IDCardFailedType lastFailType;
        private String lastFailMessage = "";

        /**
         * Looks only at the first failure type. A new type is shown if at least 1 s has passed
         * since the last hint, and the same type is shown again only after 5 s. Example: last hint
         * at 1200 ms, type B at 1800 ms is skipped (600 ms), type B at 2300 ms is shown, and type
         * B again at 7400 ms is shown (5100 ms). lastFailType starts null, so the first failure
         * always counts as a new type.
         */
        private void reportQualityFailure(IDCardQualityResult qualityResult) {
            if(qualityResult.fails != null) {
                IDCardQualityResult.IDCardFailedType failType = qualityResult.fails.get(0);
                long currentTime = System.currentTimeMillis();
                if(failType != this.lastFailType) {
                    if(currentTime - this.lastReportTime < 1000L) {
                        return;
                    }

                    this.lastFailType = failType;
                    this.lastFailMessage = Util.errorType2HumanStr(qualityResult.fails.get(0), CustomIDCardScanActivity.this.cardSide);
                } else if(currentTime - this.lastReportTime < 5000L) {
                    return;
                }

                this.lastReportTime = currentTime;
                this.sendToastMessage(this.lastFailMessage);
            }

        }

        private void sendToastMessage(String toastMessage) {
            // Reuses a pooled Message, which UiHandler shows as a toast.
            Message msg = CustomIDCardScanActivity.this.uiHandler.obtainMessage();
            msg.what = CustomIDCardScanActivity.this.uiHandler.MSG_TOAST;
            msg.obj = toastMessage;
            CustomIDCardScanActivity.this.uiHandler.sendMessage(msg);
        }

        /**
         * Runs on the worker thread. It stops the camera and the worker before the slow work, so
         * no more frames arrive. It then crops the card and encodes it twice. A front result is
         * stored and the user is prompted for the back. A back result triggers the upload of both
         * sides.
         */
        private void onQualityPassed(IDCardQualityResult qualityResult) {
            CustomIDCardScanActivity.this.releaseCamera();
            CustomIDCardScanActivity.this.releaseDecoder();
            CustomIDCardScanActivity.this.uiHandler.sendEmptyMessage(CustomIDCardScanActivity.this.uiHandler.MSG_RECOGNIZING);
            Bitmap idCard = qualityResult.croppedImageOfIDCard();
            // A failed crop ends this attempt with an error dialog, whose OK button reopens the
            // camera.
            if(idCard == null) {
                this.sendErrorMessage("图片截取失败，请重试");
                CustomIDCardScanActivity.this.setResult(90003503);
                WebLogger.logEvent("IDCardIdentify", "IDCardIdentify_IMG_EncodeFail");
                return;
            }

            String base64RawImg = null;

            String jsImage;
            try {
                base64RawImg = Base64Utils.encode(ImageUtils.compress(idCard, 70));
            } catch (Exception e) {
                Logger.error(CustomIDCardScanActivity.LOG_TAG, "process rawImg", e);
            }

            jsImage = null;

            try {
                jsImage = Base64Utils.encode(ImageUtils.compress(idCard, 25));
            } catch (Exception e) {
                Logger.error(CustomIDCardScanActivity.LOG_TAG, "process jsImage", e);
            }

            // Recycled only after both encodings, since both of them read the bitmap.
            if(!idCard.isRecycled()) {
                idCard.recycle();
            }

            // Both encodings must succeed; if either is empty, the whole side is rejected as an
            // encoding failure.
            if(!TextUtils.isEmpty(base64RawImg) && !TextUtils.isEmpty(jsImage)) {
                if(CustomIDCardScanActivity.this.frontSide) {
                    CustomIDCardScanActivity.this.rawImage = base64RawImg;
                    CustomIDCardScanActivity.this.jsImage = jsImage;
                    CustomIDCardScanActivity.this.uiHandler.sendEmptyMessage(CustomIDCardScanActivity.this.uiHandler.MSG_FRONT_DONE);
                } else {
                    CustomIDCardScanActivity.this.rawImageBack = base64RawImg;
                    CustomIDCardScanActivity.this.jsImageBack = jsImage;
                    String identifyType = "";
                    String idCardType = "";
                    String authType = "";
                    // Example: identificationType 3 sends "3" along with ID_TYPE_CODE and
                    // AUTH_TYPE_BASIC. When it is 0, all three stay empty.
                    if(CustomIDCardScanActivity.this.identificationType != 0) {
                        identifyType = CustomIDCardScanActivity.this.identificationType + "";
                        idCardType = ID_TYPE_CODE;
                        authType = AUTH_TYPE_BASIC;
                    }

                    // Only the quality-70 images of both sides are uploaded. The quality-25 images
                    // are kept for the JavaScript callback.
                    UploadIDCardBean uploadIDCardBean = new UploadIDCardBean(CustomIDCardScanActivity.this.rawImage, CustomIDCardScanActivity.this.rawImageBack, CustomIDCardScanActivity.this.orderId,identifyType,idCardType,authType);
                    NetworkClient.execute(new NetworkRequest<>(new NetworkCallback<IDCardBean>() {
                        @Override
                        public void onSuccess(IDCardBean data) {
                            DialogUtils.dismissToast();
                            CustomIDCardScanActivity.this.showLoading(true, "识别成功");
                            // Only a JavaScript-launched scan gets the smaller images back through
                            // IDCardScanAction.
                            if(CustomIDCardScanActivity.this.fromJs) {
                                IDCardScanAction.notifyResult(CustomIDCardScanActivity.this.jsImage, CustomIDCardScanActivity.this.jsImageBack);
                            }

                            Intent intent = new Intent();
                            intent.putExtra("id_card_item", data);
                            // -1 is Activity.RESULT_OK. The recognized card is returned under
                            // "id_card_item".
                            CustomIDCardScanActivity.this.setResult(-1, intent);
                            WebLogger.logEvent("IDCardIdentify", "IDCardIdentify_Server_IdentifySuccess");
                            CustomIDCardScanActivity.this.finish();
                        }

                        @Override
                        public void onFailure(NetworkException exception) {
                            CustomIDCardScanActivity.this.showLoading(false, "");
                            // Clears both sides, so after the error dialog's OK the user must scan
                            // the front again.
                            CustomIDCardScanActivity.this.frontSide = true;
                            CustomIDCardScanActivity.this.rawImage = null;
                            CustomIDCardScanActivity.this.rawImageBack = null;
                            CustomIDCardScanActivity.this.jsImage = null;
                            CustomIDCardScanActivity.this.jsImageBack = null;
                            String errorMessage;

                            // One specific error code shows the server's message as is. Any other
                            // failure with an OK response shows a scan failure with the error
                            // code, and everything else shows a network error with the HTTP code.
                            if(exception.getErrorCode() == 16194218) {
                                FrameProcessor.this.sendErrorMessage(exception.getMessage());
                            } else if(exception.isResponseCodeOk()) {
                                errorMessage = "扫描失败，请重试[" + exception.getErrorCode() + "]";
                                FrameProcessor.this.sendErrorMessage(errorMessage);
                            } else {
                                errorMessage = "网络异常，请重试[" + exception.getErrorResponseCode() + "]";
                                FrameProcessor.this.sendErrorMessage(errorMessage);
                            }

                            CustomIDCardScanActivity.this.setResult(90003506);
                            WebLogger.logEvent("IDCardIdentify", "IDCardIdentify_Server_IdentifyFail");
                        }
                    }, uploadIDCardBean, IDCardBean.class));
                }

            } else {
                this.sendErrorMessage("图片编码失败，请重试");
                CustomIDCardScanActivity.this.setResult(90003503);
                WebLogger.logEvent("IDCardIdentify", "IDCardIdentify_IMG_EncodeFail");
            }
        }

        private void sendErrorMessage(String errorMessage) {
            // Stored under "content", which the MSG_ERROR case reads back.
            Bundle data = new Bundle();
            data.putString("content", errorMessage);
            Message msg = CustomIDCardScanActivity.this.uiHandler.obtainMessage();
            msg.what = CustomIDCardScanActivity.this.uiHandler.MSG_ERROR;
            msg.setData(data);
            CustomIDCardScanActivity.this.uiHandler.sendMessage(msg);
        }

        /**
         * Blocks on take for each frame. The loop ends on done, when the activity is finishing, on
         * a valid result, or on any throwable, including the interrupt from releaseDecoder.
         */
        public void run() {
            try {
                while(true) {
                    byte[] frame = (byte[])CustomIDCardScanActivity.this.frameQueue.take();
                    if(frame == null || this.done || CustomIDCardScanActivity.this.isFinishing()) {
                        return;
                    }

                    // Read for every frame. If rotated is set, the buffer is rotated by
                    // displayOrientation and its width and height are swapped before cropping.
                    Camera.Size previewSize = CustomIDCardScanActivity.this.previewSize;
                    int width = previewSize.width;
                    int height = previewSize.height;
                    byte[] src = frame;
                    if(CustomIDCardScanActivity.this.rotated) {
                        src = RotateUtil.rotate(frame, previewSize.width, previewSize.height, CustomIDCardScanActivity.this.displayOrientation);
                        width = previewSize.height;
                        height = previewSize.width;
                    }

                    // The indicator rectangle is scaled by the frame size to get pixel
                    // coordinates. Example: 0.13 of a 1920-wide frame gives 249, which the next
                    // step moves to 250, so the crop shrinks rather than grows.
                    RectF indicatorRect = CustomIDCardScanActivity.this.indicator.getPosition();
                    Rect cropRect = new Rect();
                    cropRect.left = (int)(indicatorRect.left * (float)width);
                    cropRect.top = (int)(indicatorRect.top * (float)height);
                    cropRect.right = (int)(indicatorRect.right * (float)width);
                    cropRect.bottom = (int)(indicatorRect.bottom * (float)height);
                    // shrink the crop area so that every edge lies on an even coordinate
                    if(!CustomIDCardScanActivity.this.isEven(cropRect.left)) {
                        ++cropRect.left;
                    }

                    if(!CustomIDCardScanActivity.this.isEven(cropRect.top)) {
                        ++cropRect.top;
                    }

                    if(!CustomIDCardScanActivity.this.isEven(cropRect.right)) {
                        --cropRect.right;
                    }

                    if(!CustomIDCardScanActivity.this.isEven(cropRect.bottom)) {
                        --cropRect.bottom;
                    }

                    // A null result is ignored and the loop waits for the next frame.
                    IDCardQualityResult qualityResult = CustomIDCardScanActivity.this.qualityAssessment.getQuality(src, width, height, CustomIDCardScanActivity.this.cardSide, cropRect);
                    if(qualityResult != null) {
                        if(qualityResult.isValid()) {
                            // Set before onQualityPassed so that this worker never processes
                            // another frame.
                            this.done = true;
                            this.onQualityPassed(qualityResult);
                            return;
                        }

                        // Only failed checks reach this point; they produce throttled hints while
                        // scanning continues.
                        this.reportQualityFailure(qualityResult);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
