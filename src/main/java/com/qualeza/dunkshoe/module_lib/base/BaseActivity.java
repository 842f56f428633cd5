package com.qualeza.dunkshoe.module_lib.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.qualeza.dunkshoe.module_lib.widget.ModeStateView;

/**
 * A screen of this version: it shows getLayoutId() (nothing when 0), lays a ModeStateView over it
 * for its presenter's requests, then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ModeStateView stateView;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        stateView = new ModeStateView(this);
        addContentView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initView();
    }
}
