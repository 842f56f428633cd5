package com.megvii.idcardquality;

import android.graphics.Bitmap;

import java.util.List;

/** Stand-in for the ID card SDK's quality result: the reasons a frame failed, if any. */
public class IDCardQualityResult {

    /** Why a frame is not good enough. */
    public enum IDCardFailedType {
        NO_CARD,
        OUT_OF_FRAME,
        BLURRED,
        GLARE,
        WRONG_SIDE
    }

    public final List<IDCardFailedType> fails;
    private final Bitmap croppedImage;

    public IDCardQualityResult(List<IDCardFailedType> fails, Bitmap croppedImage) {
        this.fails = fails;
        this.croppedImage = croppedImage;
    }

    public boolean isValid() {
        return fails == null || fails.isEmpty();
    }

    /**
     * The card cut out of the frame, or null when there is none.
     */
    public Bitmap croppedImageOfIDCard() {
        return croppedImage;
    }
}
