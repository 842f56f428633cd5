package com.qualeza.dunkshoe;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: each builds its views, then wires its listeners, from
 * onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void initViews(View view);

    protected abstract void initListeners();

    protected void initData() {
    }

    /**
     * Called when the fragment's page or tab comes into view, to load or refresh its data.
     */
    public void updateData() {
    }
}
