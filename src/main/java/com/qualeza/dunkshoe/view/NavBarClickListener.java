/*
 * Forwards every click on the view it is attached to straight to NavigationBar.handleClick, and
 * keeps no state of its own.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class NavBarClickListener implements View.OnClickListener {

    final NavigationBar bar;

    NavBarClickListener(NavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View arg0) {
        bar.handleClick();
    }
}
