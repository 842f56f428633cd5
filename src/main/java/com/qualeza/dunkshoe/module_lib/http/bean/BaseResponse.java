package com.qualeza.dunkshoe.module_lib.http.bean;

import com.qualeza.model.BaseRsp;

/**
 * A server answer as the app's other requests read it (BaseRsp: "success", "data" and the
 * server's "message").
 */
public class BaseResponse<T> extends BaseRsp<T> {
}
