package com.mob.tools.java8;

/** Stand-in for the tools library's Peek: sees each element as it passes. */
public interface Peek<T> {
    void peek(T v);

    interface MapPeek<K, V> {
        void peek(K k, V v);
    }
}
