/*
 * Lets the news presenter give the view tag labels and a news adapter, or show an empty state,
 * through the presenter base named Presnet.
 */
package com.qualeza.dunkshoe.component_news.index;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

import java.util.List;

public interface NewsContract {

    interface IView {

        void showTags(List<String> tags);

        void setNewsAdapter(BaseQuickAdapter adapter);

        void showEmptyView();
    }

    abstract class Presnet extends BasePresent<IView> {
    }
}
