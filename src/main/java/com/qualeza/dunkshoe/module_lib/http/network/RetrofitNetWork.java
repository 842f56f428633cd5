package com.qualeza.dunkshoe.module_lib.http.network;

import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_lib.http.callback.CallBack;
import com.qualeza.dunkshoe.module_lib.http.callback.ErrorBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs this version's API requests (Retrofit over OkHttp, Gson, RxJava 2) against the API base:
 * the system property dunkshoe.api.base, as comm/UserApiClient reads it, or the app's own server.
 * Answers arrive on the main thread; cancel() drops those still pending.
 */
public class RetrofitNetWork {

    private static final OkHttpClient client = new OkHttpClient();

    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * The calls of an API interface, on the API base.
     */
    public static <T> T create(Class<T> api) {
        String base = System.getProperty("dunkshoe.api.base", "https://app.sneakerapp.example");
        return new Retrofit.Builder()
                .baseUrl(base + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }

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
