package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;

/**
 * Stand-in for the liveness detector: does no camera analysis, so it never finds a face and its
 * data holds no images.
 */
public class Detector {
    private final FaceIDDataStruct data = new FaceIDDataStruct();

    public Detector(Context context) {
    }

    /**
     * @return false: no face is found in any frame
     */
    public boolean detect(byte[] frame, int width, int height) {
        return false;
    }

    public FaceIDDataStruct getFaceIDDataStruct() {
        return data;
    }

    public void release() {
        data.images.clear();
    }
}
