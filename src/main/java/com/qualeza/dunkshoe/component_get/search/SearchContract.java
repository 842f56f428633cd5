/*
 * Lets the search presenter show a keyword hint, set the results adapter and show the result
 * count, while bindHintView hands the presenter a TextView to work with directly.
 */
package com.qualeza.dunkshoe.component_get.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface SearchContract {
    interface IView {

        void showKeyword(String hintStr);

        void setAdapter(RecyclerView.Adapter adapter);

        void showResultCount(int size);

        void bindHintView(TextView hintView);
    }

    abstract class Present extends BasePresent<IView> {
    }
}
