/*
 * Defines the contract for the second-hand order detail screen: the view interface receives detail
 * data, tracking lists, adapters, status, order number, text and loading toggles, and the
 * presenter base is tied to that view type.
 */
package com.qualeza.dunkshoe.component_sneaker.order.second.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.model.order.second.SecondOrderDetailBean;
import com.qualeza.model.order.sneaker.TrackBean;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

import java.util.List;

public interface SecondOrderDetContract {

    interface IView {

        void refreshData();

        void setAdapter(RecyclerView.Adapter adapter);

        void showDetail(SecondOrderDetailBean bean);

        void showTrack(List<TrackBean> datas,RecyclerView.Adapter adapter);

        void setStatus(int status);

        void setOrderNo(String orderNo);

        void setText(String text);

        void showLoading();

        void hideLoading();
    }

    /**
     * Abstract and empty, so a concrete presenter supplies all logic; it only fixes the
     * BasePresent type argument to IView.
     */
    abstract class Present extends BasePresent<IView> {

    }
}
