package com.qualeza.dunkshoe.base;

import android.content.Context;

/**
 * Hands out the context that a database helper opens its tables with.
 */
public interface ContextProvider {
    Context getContext();
}
