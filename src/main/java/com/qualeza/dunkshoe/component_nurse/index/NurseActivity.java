/*
 * Screen that supplies the nurse layout through BaseActivity's getLayoutId hook and does no view
 * setup in initView.
 */
package com.qualeza.dunkshoe.component_nurse.index;

import com.qualeza.dunkshoe.component_nurse.R;
import com.qualeza.dunkshoe.module_lib.base.BaseActivity;

public class NurseActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.nurse_activity_nurse;
    }

    @Override
    public void initView() {

    }
}
