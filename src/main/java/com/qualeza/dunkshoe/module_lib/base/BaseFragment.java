package com.qualeza.dunkshoe.module_lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qualeza.dunkshoe.module_lib.widget.ModeStateView;

/**
 * A fragment of this version: its view is getLayoutId() with a ModeStateView over it for its
 * presenter's requests; initData() runs once the view is made.
 */
public abstract class BaseFragment extends Fragment {

    protected ModeStateView stateView;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), root);
        stateView = new ModeStateView(inflater.getContext());
        root.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initData();
        return root;
    }
}
