/*
 * An ImageView that recolors its drawable by state: while pressed or selected it applies a color
 * matrix built from the press type, state color and degrade factor, otherwise a SRC_IN filter of
 * normalColor or none. fadeType stores the press type as a number, Light 1, Color 2, Dark 4 and
 * None -1, the same numbering read from the colorFadeType attribute; updateColorFilter must run
 * after these values change so the cached matrix matches them.
 */
package com.ixlelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.ixlelor.fql_pay.R;

@SuppressLint("AppCompatCustomView")
public class CustomImageView extends ImageView {

    public enum ImagePressType{
        Light,//调淡颜色
        Color, // 自定义颜色
        Dark, // 加深颜色
        None
    }

    private final static float FULL_ALPHA = 1.0f;
    private static final int DEFAULT_FADE_TYPE = -1;
    private int stateColor = 0;
    private int normalColor = 0;
    /**
     * -1 means None and turns off state tinting in drawableStateChanged.
     */
    private int fadeType = DEFAULT_FADE_TYPE;

    /**
     * RGB scale used in Dark mode; capped at 0.9 in updateColorFilter.
     */
    private float degrade = FULL_ALPHA;

    ColorMatrixColorFilter colorFilter;

    public CustomImageView(Context context) {
        this(context, null, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes no matrix is built, so pressing has no effect until setImagePressType
        // or setStateColor is called.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
            stateColor = a.getColor(R.styleable.CustomImageView_customImageViewColor, 0);
            fadeType = a.getInt(R.styleable.CustomImageView_colorFadeType, DEFAULT_FADE_TYPE);
            degrade = a.getFloat(R.styleable.CustomImageView_degrade, 0.8F);
            a.recycle();
            updateColorFilter();
        }
    }

    private ColorMatrixColorFilter createTintFilter(int tint) {
        final float r = (tint >> 16 & 255);
        final float g = (tint >> 8 & 255);
        final float b = (tint & 255);
        float[] array = {
                1, 0, 0, 0, r,
                0, 1, 0, 0, g,
                0, 0, 1, 0, b,
                0, 0, 0, 1, 0
        };
        final ColorMatrix colorFilterMatrix = new ColorMatrix();
        colorFilterMatrix.set(array);
        return new ColorMatrixColorFilter(colorFilterMatrix);
    }

    private void updateColorFilter() {
        if (degrade > 0.9) {
            degrade = 0.9F;
        }
        final float alpha;
        float changes;
        // Light keeps RGB, adds the state color and draws at 85 percent alpha.
        if(fadeType == ImagePressType.Light.ordinal() + 1) {
            alpha = 0.85F;
            changes = FULL_ALPHA;
        } else if(fadeType == ImagePressType.Color.ordinal() + 1) {
            alpha = FULL_ALPHA;
            changes = 0F;
        } else {
            // 4 表示 Dark：按 degrade 系数压暗 RGB
            if(fadeType == 4) {
                changes = degrade;
            } else {
                changes = FULL_ALPHA;
            }
            alpha = FULL_ALPHA;
        }

        final int r = stateColor >> 16 & 255;
        final int g = stateColor >> 8 & 255;
        final int b = stateColor & 255;
        // Each output channel is the channel times changes plus the state color's channel, on a 0
        // to 255 scale; in Dark with degrade 0.8 and state color 0, red 200 becomes 160.
        float[] array = {
                changes, 0, 0, 0, r,
                0, changes, 0, 0, g,
                0, 0, changes, 0, b,
                0, 0, 0, alpha, 0
        };
        final ColorMatrix colorFilterMatrix = new ColorMatrix();
        colorFilterMatrix.set(array);
        colorFilter = new ColorMatrixColorFilter(colorFilterMatrix);
    }

    private void applyColorFilter(Drawable drawable, @ColorInt int colorFilter) {
        if (drawable == null) {
            return;
        }
        // A color of 0 removes any filter; otherwise SRC_IN paints the color over the drawable's
        // opaque pixels only.
        if (colorFilter == 0) {
            drawable.setColorFilter(null);
        } else {
            drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // With no cached matrix or press type None, the drawable's filter is left as it is.
        if (colorFilter == null || fadeType == DEFAULT_FADE_TYPE) {
            return;
        }
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        if (isPressed() || isSelected()) {
            drawable.setColorFilter(colorFilter);
        } else {
            applyColorFilter(drawable, normalColor);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Reapplies the normal-state filter to each newly set drawable.
        applyColorFilter(getDrawable(), normalColor);
    }

    public void setImagePressType(ImagePressType pressType) {
        switch (pressType) {
            case Light:
                fadeType = pressType.ordinal() + 1;
                break;
            case Color:
                fadeType = pressType.ordinal() + 1;
                break;
            case Dark:
                // Dark uses 4, not its ordinal plus one, matching the value updateColorFilter
                // tests.
                fadeType = 4;
                break;
            case None:
                fadeType = DEFAULT_FADE_TYPE;
                break;
        }
        updateColorFilter();
    }

    public void setNormalStateColor(int normalColor) {
        this.normalColor = normalColor;
        applyColorFilter(getDrawable(), normalColor);
    }

    public void setStateColor(int stateColor) {
        // Setting a state color also switches the press type to Color.
        fadeType = ImagePressType.Color.ordinal() + 1;
        this.stateColor = stateColor;
        updateColorFilter();
    }

}
