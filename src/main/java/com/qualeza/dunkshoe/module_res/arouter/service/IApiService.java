/*
 * ARouter provider exposing RxJava requests: three take one string (a URL, ID or token) and emit a
 * BaseResponse, one emits a list of AtUserRsp, and one sends a parameter map.
 */
package com.qualeza.dunkshoe.module_res.arouter.service;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_res.bean.at.AtUserRsp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.QueryMap;

public interface IApiService extends IProvider {

    Observable<BaseResponse> requestByUrl(String url);

    Observable<BaseResponse> requestById(String id);

    Observable<BaseResponse> requestByToken(String token);

    Observable<List<AtUserRsp>> getAtUsers();

    Observable<BaseResponse> queryAtUsers(@QueryMap ArrayMap<String, String> params);
}
