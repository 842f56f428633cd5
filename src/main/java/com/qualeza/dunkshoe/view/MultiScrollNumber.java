package com.qualeza.dunkshoe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number whose digits roll, each in its own column, from one value to another.
 */
public class MultiScrollNumber extends LinearLayout {
    private int textSize;
    private Interpolator interpolator;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** The digits' size in pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Rolls from from to to over 600 ms: one column a digit of the longer number, each column
     * counting from its digit in from to its digit in to.
     */
    public void setNumber(int from, int to) {
        String start = String.valueOf(Math.max(0, from));
        String end = String.valueOf(Math.max(0, to));
        int length = Math.max(start.length(), end.length());
        final int[] first = digits(start, length);
        final int[] last = digits(end, length);
        removeAllViews();
        for (int i = 0; i < length; i++) {
            TextView digit = new TextView(getContext());
            if (textSize > 0) {
                digit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            digit.setText(String.valueOf(first[i]));
            addView(digit);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            for (int i = 0; i < length; i++) {
                float value = first[i] + (last[i] - first[i]) * fraction;
                TextView digit = (TextView) getChildAt(i);
                digit.setText(String.valueOf(Math.round(value)));
                // The digit slides up as it moves on to the next value.
                digit.setTranslationY(-(value - (float) Math.floor(value)) * digit.getHeight());
            }
        });
        animator.start();
    }

    /** The digits of number, padded on the left with zeros to length. */
    private static int[] digits(String number, int length) {
        int[] digits = new int[length];
        for (int i = 0; i < number.length(); i++) {
            digits[length - number.length() + i] = number.charAt(i) - '0';
        }
        return digits;
    }
}
