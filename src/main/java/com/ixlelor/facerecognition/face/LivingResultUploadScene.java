/*
 * Request body for the liveness upload, filled by CustomLivenessActivity; each field defaults to
 * an empty string, and two fixed identifiers go to RequestBean.
 */
package com.ixlelor.facerecognition.face;

import com.ixlelor.net.bean.RequestBean;

public class LivingResultUploadScene extends RequestBean {
    public String request_time = "";
    public String delta = "";
    public String image_best = "";
    public String image_env = "";
    public String image_action1 = "";
    public String image_action2 = "";
    public String image_action3 = "";
    public String scene = "";
    public String source_id = "";
    public String biz_type = "";

    public LivingResultUploadScene() {
        super("xin_face", "asyncallSdk");
    }
}
