/*
 * Lets the schedule presenter install three adapters on the view, a MonthAdapter plus two quick
 * adapters for schedule and list content, and report errors as text.
 */
package com.qualeza.dunkshoe.component_news.schedule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface ScheduleContract {

    interface IView {

        void setMonthAdapter(MonthAdapter adapter);

        void setScheduleAdapter(BaseQuickAdapter adapter);

        void setListAdapter(BaseQuickAdapter adapter);

        void showError(String msg);
    }

    abstract class Present extends BasePresent<IView> {
    }
}
