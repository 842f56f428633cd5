package com.mob.tools.java8;

/** Stand-in for the tools library's Collect: turns one element into a flow of results. */
public interface Collect<T, R> {
    Flow<R> collect(T v);

    interface MapCollect<K, V, R, U> {
        MapFlow<R, U> collect(K k, V v);
    }
}
