/*
 * Screen subclass that returns layout id 0 from getLayoutId and does nothing in initView.
 */
package com.qualeza.dunkshoe.component_nurse.order;

import com.qualeza.dunkshoe.module_lib.base.BaseActivity;

public class OrderActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }
}
