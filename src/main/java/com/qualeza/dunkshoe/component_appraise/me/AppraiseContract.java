/*
 * Declares the contract between the user's own appraisal view and its presenter: the view takes a
 * MyAppraiseAdapter and receives completion and hide-loading callbacks.
 */
package com.qualeza.dunkshoe.component_appraise.me;

import com.qualeza.dunkshoe.activity.appraise.my.MyAppraiseAdapter;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

/**
 * @title: AppraiseContract
 */
public interface AppraiseContract {
    interface IView {
        void setAdapter(MyAppraiseAdapter adapter);

        void onComplete();

        void hideLoading();
    }

    abstract class Present extends BasePresent<IView> {

    }
}
