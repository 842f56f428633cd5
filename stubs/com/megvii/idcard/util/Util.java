package com.megvii.idcard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.List;
import java.util.UUID;

/** Stand-in for the ID card SDK's helpers. */
public class Util {
    private static final String PREFS_NAME = "ixlelor_face_sdk";
    private static final String KEY_UUID = "uuid";

    private Util() {
    }

    /**
     * A random id made on first use and kept in preferences for this install.
     */
    public static synchronized String getUUIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, "");
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * The detection model; the stand-in ships none, so it is null.
     */
    public static byte[] readModel(Context context) {
        return null;
    }

    /**
     * The supported preview size whose long/short side ratio is closest to the view's, the larger
     * one on a tie. Falls back to the current preview size.
     */
    public static Camera.Size getNearestRatioSize(Camera.Parameters parameters, int viewWidth, int viewHeight) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty() || viewWidth <= 0 || viewHeight <= 0) {
            return parameters.getPreviewSize();
        }
        float target = (float) Math.max(viewWidth, viewHeight) / Math.min(viewWidth, viewHeight);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = Math.abs(ratio - target);
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * A hint for the user about the failure on the given side.
     */
    public static String errorType2HumanStr(IDCardQualityResult.IDCardFailedType type, IDCardAttr.IDCardSide side) {
        String sideName = side == IDCardAttr.IDCardSide.IDCARD_SIDE_BACK ? "反面" : "正面";
        if (type == null) {
            return "请将身份证" + sideName + "放入框内";
        }
        switch (type) {
            case OUT_OF_FRAME:
                return "请将身份证完整放入框内";
            case BLURRED:
                return "图像模糊，请保持手机稳定";
            case GLARE:
                return "有反光，请调整角度";
            case WRONG_SIDE:
                return "请翻转身份证，扫描" + sideName;
            case NO_CARD:
            default:
                return "请将身份证" + sideName + "放入框内";
        }
    }
}
