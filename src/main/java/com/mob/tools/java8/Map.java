/*
 * Transform callbacks from one value, or from a key and value, to a result; the MapX variants fix
 * the result to a boxed number type.
 */
package com.mob.tools.java8;

public interface Map<T,R> extends Function {
	R map(T v);

	interface MapMap<K, V, R> {
		R map(K k, V v);
	}

	interface MapByte<N> extends Map<N, Byte> {

	}

	interface MapShort<N> extends Map<N, Short> {

	}

	interface MapInt<N> extends Map<N, Integer> {

	}

	interface MapLong<N> extends Map<N, Long> {

	}

	interface MapFloat<N> extends Map<N, Float> {

	}

	interface MapDouble<N> extends Map<N, Double> {

	}
}
