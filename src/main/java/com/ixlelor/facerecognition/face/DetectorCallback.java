/*
 * Reports a liveness failure as a string resource id, or success with the detector.
 */
package com.ixlelor.facerecognition.face;

import com.megvii.livenessdetection.Detector;

public interface DetectorCallback {

    void onLivenessError(int types);

    void onLivenessDetected(Detector detector);
}
