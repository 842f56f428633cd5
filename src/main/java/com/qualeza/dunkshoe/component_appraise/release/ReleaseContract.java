/*
 * Pairs a view that shows messages, finishes and receives a RecyclerView adapter with an abstract
 * presenter typed to that view, which adds no methods of its own.
 */
package com.qualeza.dunkshoe.component_appraise.release;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface ReleaseContract {
    interface IView {
        void showMessage(String msg);

        void onFinish();

        void setAdapter(RecyclerView.Adapter adapter);
    }

    abstract class Present extends BasePresent<IView> {

    }
}
