/*
 * Defines the contract for a new sneaker order's detail screen, whose presenter base is typed to
 * this view. The view receives the order detail, express number, tracking entries, status and
 * messages, and has hooks to hide loading, refresh the order or show an error.
 */
package com.qualeza.dunkshoe.component_sneaker.order.newly.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.model.order.second.SecondOrderDetailBean;
import com.qualeza.model.order.sneaker.TrackBean;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

import java.util.List;

public interface SneakerOrderDetContract {
    interface IView {

        void hideLoading();

        void showOrderDetail(SecondOrderDetailBean orderDetailBean);

        void showExpressNo(String expressNo);

        /**
         * The track list and its adapter are passed together.
         */
        void showTracks(List<TrackBean> tracks, RecyclerView.Adapter adapter);

        void showStatus(int status);

        void showMessage(String msg);

        void refreshOrder();

        void showError();
    }

    /**
     * Adds no members beyond BasePresent.
     */
    abstract class Present extends BasePresent<IView> {

    }
}
