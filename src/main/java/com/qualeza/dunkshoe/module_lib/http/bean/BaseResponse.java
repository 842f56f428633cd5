package com.qualeza.dunkshoe.module_lib.http.bean;

import com.qualeza.model.BaseRsp;

/**
 * A server answer as the app's other requests read it (BaseRsp: "success" and "data"), with the
 * server's "message".
 */
public class BaseResponse<T> extends BaseRsp<T> {
    public String message;
}
