package com.qualeza.dunkshoe.module_lib.http.network;

import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_lib.http.callback.CallBack;
import com.qualeza.dunkshoe.module_lib.http.callback.ErrorBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Runs this version's API requests (RxJava 2 observables, such as Retrofit's calls) off the main
 * thread. Answers arrive on the main thread; cancel() drops those still pending.
 */
public class RetrofitNetWork {

    private final CompositeDisposable requests = new CompositeDisposable();

    public <E> void subscribe(Observable<E> observable, CallBack<E> callBack, ErrorBack errorBack) {
        requests.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> callBack.onSuccess(null, e),
                        error -> errorBack.onError(error instanceof HttpException ? ((HttpException) error).code() : -1,
                                error.getMessage())));
    }

    /**
     * Hands on the answer's data when it says success, else its message as an error.
     */
    public <E> void subscribeResponse(Observable<BaseResponse<E>> observable, CallBack<E> callBack, ErrorBack errorBack) {
        subscribe(observable, (msg, response) -> {
            if (response.success) {
                callBack.onSuccess(response.message, response.data);
            } else {
                errorBack.onError(0, response.message);
            }
        }, errorBack);
    }

    public void cancel() {
        requests.clear();
    }
}
