/*
 * Callback that writes entries derived from a value into a supplied map.
 */
package com.mob.tools.java8;

public interface MapMaker<T, K, V> {
	void toMap(T t, java.util.Map<K, V> map);
}
