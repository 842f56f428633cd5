/*
 * Pairs a view callback interface for messages and finishing with an abstract presenter typed to
 * it.
 */
package com.qualeza.dunkshoe.component_account.regist.step_one;

import com.qualeza.dunkshoe.module_lib.base.BasePresent;

public interface Regist1Contract {
    interface IView {
        void showMessage(String msg);
        void onFinish();
    }

    abstract class Present extends BasePresent<IView> {

    }
}
