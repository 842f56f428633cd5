/*
 * Declares the contract between the appraisal upper-limit view and its presenter: the view renders
 * an AppraiseUpperLimitRsp, shows text messages and takes a RecyclerView adapter.
 */
package com.qualeza.dunkshoe.component_appraise.upperLimit;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.model.appraise.upperLimit.AppraiseUpperLimitRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

/**
 * @title: UpperLimitContract
 */
public interface UpperLimitContract {
    interface IView {
        void showUpperLimit(AppraiseUpperLimitRsp item);

        void showMessage(String message);

        void setAdapter(RecyclerView.Adapter adapter);
    }

    abstract class Present extends BasePresent<IView> {

    }
}
