/*
 * Base for presenters. attach stores the view, takes a Context from it and builds one HttpRequest
 * bound to the view's ModeStateView. detach drops both references and releases that request, so
 * attach must come first, because detach calls release without a null check.
 */
package com.qualeza.dunkshoe.module_lib.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.qualeza.dunkshoe.module_lib.http.HttpRequest;
import com.qualeza.dunkshoe.module_lib.widget.ModeStateView;

public abstract class BasePresent<T> implements IPresenter<T> {

    protected T view;

    protected Context context;

    protected HttpRequest httpRequest;

    @Override
    public final void attach(T view) {
        this.view = view;
        bindView();
    }

    private void initHttpRequest(ModeStateView stateView) {
        // Only the first bind creates the request; later attach calls keep it with the context and
        // state view it was built with.
        if (null == httpRequest) {
            httpRequest = new HttpRequest(this.context);
            httpRequest.setStateView(stateView);
        }
    }

    private void bindView() {
        ModeStateView stateView;
        // The check is for AppCompatActivity, but stateView is read through a BaseActivity cast,
        // so the view must be a BaseActivity; the fragment branch likewise needs a BaseFragment.
        if (view instanceof AppCompatActivity) {
            BaseActivity activity = ((BaseActivity) view);
            context = (Context) view;
            stateView = activity.stateView;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getContext();
            stateView = ((BaseFragment) this.view).stateView;
        } else {
            throw new IllegalStateException("view must instanceof activity or fragment");
        }
        initHttpRequest(stateView);
    }

    @Override
    public void detach() {
        context = null;
        this.view = null;
        httpRequest.release();
    }
}
