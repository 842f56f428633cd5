/*
 * Shows toasts while keeping at most one alive. All display work is posted to the main thread, and
 * each new toast cancels the previous one. Styling comes from static settings for gravity,
 * offsets, text color and background, which persist across calls until changed. -1 and -0x1000001
 * act as "not set" markers, and each setting falls back to the system default when it holds its
 * marker.
 */
package com.qualeza.dunkshoe.module_lib.utils.blankj;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;

import com.qualeza.dunkshoe.module_lib.utils.ResourceUtil;

/**
 * <pre>
 *     desc  : 吐司相关工具类
 * </pre>
 */
public final class ToastUtils {

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // 吐司
    private static Toast toast;
    // 主线程Handle
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // 位置
    private static int gravity = -1;
    /**
     * -1 doubles as the "not set" marker, so offsets only count as set when one of the three
     * differs from -1.
     */
    private static int xOffset = -1;
    private static int yOffset = -1;
    // 字体颜色
    private static int messageColor = -0x1000001;
    // 背景drawable
    private static int backgroundResource = -1;
    // 背景颜色
    private static int backgroundColor = -0x1000001;

    /**
     * Cancel toast.
     * 取消当前吐司
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field means a later cancel is a no-op until showToast assigns a new
            // toast.
            toast = null;
        }
    }

    /**
     * Show toast with resId.
     * 资源id显示吐司
     *
     * @param resId The resource id.
     */
    public static void show(@StringRes int resId) {
        showResource(resId, Toast.LENGTH_SHORT);
    }

    private static void showResource(@StringRes int resId, int duration) {
        // Uses ResourceUtil's shared context, so ResourceUtil.setContext must have run first.
        CharSequence text = ResourceUtil.context.getResources().getText(resId);
        showToast(text.toString(), duration);
    }

    /**
     * Sets the gravity.
     * 设置对齐方式
     *
     * @param gravity The gravity.
     *                see {@link android.view.Gravity}
     * @param xOffset The horizontal offset of start point from the position based on gravity.
     * @param yOffset The vertical offset of start point from the position based on gravity.
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    //使toast的背景更友好的可定制化
    private static void applyBackground(TextView tvToast) {
        View toastView = toast.getView();
        // A background resource takes precedence over a background color; the text view's own
        // background is cleared so only the toast view's background shows.
        if (backgroundResource != -1) {
            toastView.setBackgroundResource(backgroundResource);
            tvToast.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundColor != -0x1000001) {
            final Drawable background = toastView.getBackground();
            final Drawable textBackground = tvToast.getBackground();
            // With only one of the two backgrounds present, that one is tinted; with neither, the
            // view gets a flat color; with both, the outer one is tinted and the text background
            // cleared. SRC_IN keeps each drawable's shape and alpha but replaces its color.
            if (background == null || textBackground == null) {
                if (background != null) {
                    background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                } else if (textBackground != null) {
                    textBackground.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                } else {
                    toastView.setBackgroundColor(backgroundColor);
                }
            } else {
                background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                tvToast.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Show toast with text.
     * 文本显示Toast，短时间
     *
     * @param text The text.
     */
    public static void show(@NonNull final CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    private static void showToast(final CharSequence text, final int duration) {
        // Posting to the main looper lets callers show toasts from any thread; text and duration
        // are captured as finals for the posted task.
        handler.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                toast = Toast.makeText(ResourceUtil.context, text, duration);
                View toastView = toast.getView();
                // 修改原文显示样式
                TextView tvToast = toastView.findViewById(android.R.id.message);
                // The default color is read before setTextAppearance, which resets it, so it can
                // be restored when no custom color is set.
                int defColor = tvToast.getCurrentTextColor();

                TextViewCompat.setTextAppearance(tvToast, android.R.style.TextAppearance);
                if (messageColor != -0x1000001) {
                    tvToast.setTextColor(messageColor);
                } else {
                    tvToast.setTextColor(defColor);
                }

                // 重新设置位置
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                applyBackground(tvToast);
                toast.show();
            }
        });
    }

}
