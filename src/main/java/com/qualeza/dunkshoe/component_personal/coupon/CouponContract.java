/*
 * Ties the coupon screen's callbacks for adapter hand-off, load completion and empty state to an
 * abstract presenter typed on that view.
 */
package com.qualeza.dunkshoe.component_personal.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface CouponContract {

    interface IView {
        void setAdapter(BaseQuickAdapter adapter);

        void onComplete();
        void showEmpty();
    }

    abstract class Present extends BasePresent<IView> {
    }
}
