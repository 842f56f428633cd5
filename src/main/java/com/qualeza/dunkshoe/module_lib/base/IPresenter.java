package com.qualeza.dunkshoe.module_lib.base;

/**
 * A screen's presenter: attached to its view (an activity or fragment), and detached when the
 * screen goes.
 */
public interface IPresenter<T> {

    void attach(T view);

    void detach();
}
