/*
 * Serves as the inflater factory attachPlugin installs, so that layout tags resolve through the
 * host's getClassLoader, which is the plugin's loader once a PluginEntry is set. onCreateView
 * loads the tag name as a class and calls its (Context, AttributeSet) constructor. Any failure,
 * such as a short tag name that is not a loadable class or a missing constructor, returns null, so
 * the inflater falls back to its own view creation.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;

class PluginLayoutFactory implements LayoutInflater.Factory {
    final BaseWalletProxyActivity activity;

    PluginLayoutFactory(BaseWalletProxyActivity activity) {
        this.activity = activity;
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        try {
            Class<? extends View> viewClass = this.activity.getClassLoader()
                    .loadClass(name)
                    .asSubclass(View.class);
            Constructor ctor = viewClass.getConstructor(
                    BaseWalletProxyActivity.CONSTRUCTOR_SIGNATURE);
            return (View) ctor.newInstance(new Object[] {
                    context, attrs });
        } catch (Exception ex) {
            return null;
        }
    }
}
