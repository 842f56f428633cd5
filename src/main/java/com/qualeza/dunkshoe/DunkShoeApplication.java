package com.qualeza.dunkshoe;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.qualeza.dunkshoe.base.ContextProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: keeps the instance, a main-thread handler and the provider that the cache
 * database opens with.
 */
public class DunkShoeApplication extends Application {

    public static Handler handler = new Handler(Looper.getMainLooper());

    private static DunkShoeApplication instance;

    private final ContextProvider sqlHelper = () -> this;

    public static DunkShoeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppHelper.init(this);
        // The picture lists and viewers load through universal-image-loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public ContextProvider getSQLHelper() {
        return sqlHelper;
    }
}
