/*
 * Request body for ID card OCR. It carries both card images, the order id, scene, business type
 * and source id, and passes two fixed identifiers to RequestBean.
 */
package com.ixlelor.facerecognition.face;

import com.ixlelor.net.bean.RequestBean;

public class UploadIDCardBean extends RequestBean {
    public String imageFront;//前图
    public String imageBack;//后图
    public String orderId;//借款Id
    //事件场景标示
    public String ocrScene;
    //业务类型
    public String bizType;
    //来源Id
    public String sourceId;

    public UploadIDCardBean(String imageFront, String imageBack, String orderId, String ocrScene, String bizType, String sourceId) {
        super("xin_face", "getOcrInfo");
        this.imageFront = imageFront;
        this.imageBack = imageBack;
        this.orderId = orderId;
        this.ocrScene = ocrScene;
        this.bizType = bizType;
        this.sourceId = sourceId;
    }
}
