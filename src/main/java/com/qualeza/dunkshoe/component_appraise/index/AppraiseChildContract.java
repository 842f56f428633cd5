/*
 * Declares the contract between an appraisal child view and its presenter: the view shows a banner
 * with its path and takes a RecyclerView adapter.
 */
package com.qualeza.dunkshoe.component_appraise.index;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.dunkshoe.module_lib.base.BasePresent;
import com.qualeza.model.BannerBean;

/**
 * @title: AppraiseChildContract
 */
public interface AppraiseChildContract {
    interface IView {
        void showBanner(BannerBean bean, String path);

        void setAdapter(RecyclerView.Adapter adapter);
    }

    abstract class Present extends BasePresent<IView> {

    }
}
