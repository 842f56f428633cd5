package com.mob.tools.java8;

/** Stand-in for the tools library's Filter: keeps the elements it answers true for. */
public interface Filter<T> {
    boolean filter(T v);

    interface MapFilter<K, V> {
        boolean filter(K k, V v);
    }
}
