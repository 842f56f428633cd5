package com.chad.library.a.a.b;

/**
 * Stand-in for a shrunk name of the adapter helper's load-more view: a layout and the ids of its
 * loading (c), failed (b) and ended (a) children.
 */
public abstract class a_2 {
    public abstract int getLayoutId();

    protected abstract int c();

    protected abstract int b();

    protected abstract int a();
}
