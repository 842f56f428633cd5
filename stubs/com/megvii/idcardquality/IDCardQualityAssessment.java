package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.Collections;

/**
 * Stand-in for the ID card quality checker: does no image analysis, so every frame is reported as
 * holding no card.
 */
public class IDCardQualityAssessment {
    private boolean ready;

    /**
     * @return true only for a non-empty model
     */
    public boolean init(Context context, byte[] model) {
        ready = model != null && model.length > 0;
        return ready;
    }

    public IDCardQualityResult getQuality(byte[] frame, int width, int height, IDCardAttr.IDCardSide side, Rect cropRect) {
        return new IDCardQualityResult(Collections.singletonList(IDCardQualityResult.IDCardFailedType.NO_CARD), null);
    }

    public void release() {
        ready = false;
    }
}
