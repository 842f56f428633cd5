package com.mob.tools.java8;

/** Stand-in for the tools library's Each: called once per element. */
public interface Each<T> {
    void each(T v);

    interface MapEach<K, V> {
        void each(K k, V v);
    }
}
