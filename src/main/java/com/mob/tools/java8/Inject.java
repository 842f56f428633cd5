/*
 * Fold callbacks that combine each element, or key and value, into accumulator r.
 */
package com.mob.tools.java8;

public interface Inject<T,R> extends Function {
	R inject(T v, R r);

	interface MapInject<K,V,R> {
		R inject(K k, V v, R r);
	}
}
