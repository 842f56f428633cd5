/*
 * Defines the sneaker detail screen's contract: an abstract presenter typed to this view, which is
 * given a list adapter, a list of picture strings and the detail response.
 */
package com.qualeza.dunkshoe.component_sneaker.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.model.order.second.SecondDetailRsp;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

import java.util.List;

public interface SneakerDetailContract {
    interface IView {

        void setAdapter(RecyclerView.Adapter adapter);

        void showPictures(List<String> pictures);

        void showDetail(SecondDetailRsp detailBean);
    }

    /**
     * Declares nothing beyond BasePresent, so concrete presenters extend it.
     */
    abstract class Present extends BasePresent<IView> {

    }
}
