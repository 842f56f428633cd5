package com.qualeza.dunkshoe;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the old version's screens: each looks up its views, wires its listeners and loads its
 * data from onCreate, in that order.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    public View findView(int id) {
        return findViewById(id);
    }
}
