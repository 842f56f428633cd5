/*
 * Binds the second-hand index screen to its presenter. The view receives tags, filter lists, a
 * loading-finished signal and adapters, and Present is BasePresent typed to that view.
 */
package com.qualeza.dunkshoe.component_sneaker.index;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.dunkshoe.component_sneaker.bean.index.FilterBean;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

import java.util.List;

public interface SecondIndexContrach {
    interface IView {
        void showTags(List<String> strings);

        /**
         * There are two adapter setters: this one takes any RecyclerView adapter, while
         * setIndexAdapter takes the concrete SecondIndexAdapter.
         */
        void setAdapter(RecyclerView.Adapter adapter);

        void showFilterItems(List<FilterBean> categories);

        void showFilters(List<FilterBean> sizes, List<FilterBean> brands, List<FilterBean> categories);

        void finishLoading();

        void setIndexAdapter(SecondIndexAdapter indexAdapter);
    }

    abstract class Present extends BasePresent<IView> {

    }
}
