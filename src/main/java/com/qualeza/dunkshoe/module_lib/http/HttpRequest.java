/*
 * Runs Observable network calls behind one of two kinds of progress UI: a lazily created loading
 * dialog, or the ModeStateView given through setStateView. Every request first hands its error
 * callback to HttpUtil.checkNetwork and returns early if that fails. It then creates the
 * RetrofitNetWork on first use and subscribes with wrapper callbacks that update the UI and
 * forward to the caller. requestWithDialog2 passes raw observables to subscribe, while
 * requestWithDialog passes BaseResponse-wrapped ones to subscribeResponse. release cancels the
 * network and frees the dialog and state view when the page goes away.
 */
package com.qualeza.dunkshoe.module_lib.http;

import android.content.Context;

import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_lib.http.callback.CallBack;
import com.qualeza.dunkshoe.module_lib.http.callback.ErrorBack;
import com.qualeza.dunkshoe.module_lib.http.dialog.IDialog;
import com.qualeza.dunkshoe.module_lib.http.dialog.LoadingDialog;
import com.qualeza.dunkshoe.module_lib.http.network.RetrofitNetWork;
import com.qualeza.dunkshoe.module_lib.widget.ModeStateView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

/**
 * http请求包装类
 */
public final class HttpRequest {

    private Context context;
    private RetrofitNetWork netWork;
    private IDialog dialog;

    private ModeStateView stateView;

    public HttpRequest(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 初始化并显示对话框
     *
     * @param isNeedDialog 是否要显示对话框
     */
    private void showDialog(boolean isNeedDialog) {
        if (isNeedDialog) {
            // The dialog is built and given the context only once, then reused by every later
            // dialog request on this object.
            if (dialog == null) {
                dialog = new LoadingDialog();
                dialog.init(context);
            }
            dialog.show();
        }
    }

    /**
     * Every request path calls this before touching netWork, so no caller has to create it.
     */
    private void initNetWork() {
        if (null == netWork) {
            netWork = new RetrofitNetWork();
        }
    }

    /**
     * 取消对话框
     *
     * @param isNeedDialog 是否要进行取消
     */
    private void dismissDialog(boolean isNeedDialog) {
        // When isNeedDialog is false no dialog was shown, so nothing is dismissed even if one
        // exists from an earlier request.
        if (isNeedDialog) {
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 页面销毁时，回收相关资源
     */
    public void release() {
        // Each resource is null-checked because the network and dialog are only created by a
        // request, and the state view only by setStateView.
        this.context = null;
        if (null != netWork) {
            netWork.cancel();
        }
        if (null != dialog) {
            dialog.release();
        }
        if (null != stateView) {
            stateView.release();
        }
    }

    public void setStateView(@NonNull ModeStateView modeStateView) {
        this.stateView = modeStateView;
    }

    /**
     * With no error callback this takes the state view path, so setStateView must have been called
     * first.
     */
    public <E> void request(@NonNull Observable<E> observable, @NonNull CallBack<E> callBack) {
        requestWithStateView(observable, callBack, null);
    }

    /**
     * 带Dialog的网络请求
     */
    public <E> void requestWithDialog2(Observable<E> observable, CallBack<E> callBack, ErrorBack cancelable, boolean isNeedDialog) {
        // Returning here happens before showDialog, so a failed network check leaves no dialog to
        // dismiss.
        if (!HttpUtil.checkNetwork(cancelable)) {
            return;
        }

        initNetWork(); //防止未实例化就调用
        showDialog(isNeedDialog);
        netWork.subscribe(observable, new CallBack<E>() {
            @Override
            public void onSuccess(String msg, E e) {
                //消失菊花
                callBack.onSuccess(msg, e);
                // The dialog is dismissed only after the caller's success callback returns.
                dismissDialog(isNeedDialog);
            }
        }, new ErrorBack() {
            @Override
            public void onError(int code, String msg) {
                // A null error callback is allowed; the dialog is still dismissed on error.
                if (null != cancelable) {
                    cancelable.onError(code, msg);
                }
                //消失菊花
                dismissDialog(isNeedDialog);
            }

        });
    }

    /**
     * Same as the four-argument form, with no error callback.
     */
    public <E> void requestWithDialog2(@NonNull Observable<E> observable, @NonNull CallBack<E> callBack, boolean isNeedDialog) {
        requestWithDialog2(observable, callBack, null, isNeedDialog);
    }

    /**
     * 带Dialog的网络请求
     */
    public <E> void requestWithDialog(Observable<BaseResponse<E>> observable, CallBack<E> callBack, ErrorBack cancelable, boolean isNeedDialog) {
        if (!HttpUtil.checkNetwork(cancelable)) {
            return;
        }

        initNetWork(); //防止未实例化就调用
        showDialog(isNeedDialog);
        // The callback is typed on E, the payload type inside BaseResponse, rather than on the
        // wrapper itself.
        netWork.subscribeResponse(observable, new CallBack<E>() {
            @Override
            public void onSuccess(String msg, E e) {
                //消失菊花
                callBack.onSuccess(msg, e);
                dismissDialog(isNeedDialog);
            }
        }, new ErrorBack() {
            @Override
            public void onError(int code, String msg) {
                if (null != cancelable) {
                    cancelable.onError(code, msg);
                }
                //消失菊花
                dismissDialog(isNeedDialog);
            }

        });
    }

    /**
     * 执行Dialog网络请求
     *
     * @param observable 顾名思义，就是被观察者
     * @param callBack   回调
     */
    public <E> void requestWithDialog(@NonNull Observable<BaseResponse<E>> observable, @NonNull CallBack<E> callBack, boolean isNeedDialog) {
        requestWithDialog(observable, callBack, null, isNeedDialog);
    }


    /**
     * 执行带StateView的网络请求
     *
     * @param observable 被观察者
     * @param callBack   回调
     * @param cancelable 报错时的回调
     */
    public <E> void requestWithStateView(Observable<E> observable, CallBack<E> callBack, ErrorBack cancelable) {
        if (!HttpUtil.checkNetwork(cancelable)) {
            return;
        }
        // stateView is dereferenced right after, so a request without a state view cannot proceed.
        HttpUtil.checkNotNull(stateView);
        initNetWork(); //防止未实例化就调用

        // Sequence: loading first, then showContent before the caller's success callback, or
        // showError before the caller's error callback.
        stateView.showLoading();
        CallBack<E> successBack = new CallBack<E>() {
            @Override
            public void onSuccess(String msg, E e) {
                stateView.showContent();
                callBack.onSuccess(msg, e);
            }
        };
        ErrorBack errorBack = new ErrorBack() {
            @Override
            public void onError(int code, String msg) {
                stateView.showError();
                if (null != cancelable) {
                    cancelable.onError(code, msg);
                }
            }

        };

        // 重试时使用同样的回调重新请求
        stateView.setOnRetryListener(() -> netWork.subscribe(observable, successBack, errorBack));
        // The first attempt uses the same wrappers the retry listener reuses, so a retry updates
        // the state view the same way.
        netWork.subscribe(observable, successBack, errorBack);
    }
}
