/*
 * Wraps a Flow of key/value MapItem pairs so that callers pass two-argument key and value
 * callbacks, each adapted onto the matching Flow operation. distinct, limit, peek, skip and both
 * sort methods swap in a new wrapped flow and return this same object, while filter, map, mapKey
 * and collect return a new MapFlow. map and mapKey overwrite a field of each existing item and
 * recast it to the new type rather than building new items. first and last yield only the value,
 * and toMap gathers the pairs into a HashMap.
 */
package com.mob.tools.java8;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class MapFlow<K, V> {
	/**
	 * Reassigned by the chaining methods, so any other reference to this object also sees their
	 * later steps.
	 */
	Flow<MapItem<K, V>> flow;

	MapFlow(Flow<MapItem<K, V>> flow) {
		this.flow = flow;
	}

	public boolean any() {
		return flow.any();
	}

	public <R, U> MapFlow<R, U> collect(final Collect.MapCollect<K, V, R, U> fun) {
		return new MapFlow<R, U>(flow.collect(new Collect<MapItem<K, V>, MapItem<R, U>>() {
			public Flow<MapItem<R, U>> collect(MapItem<K, V> v) {
				return fun.collect(v.key, v.value).flow;
			}
		}));
	}

	public int count() {
		return flow.count();
	}

	public MapFlow<K, V> distinct() {
		flow = flow.distinct();
		return this;
	}

	public void each(final Each.MapEach<K, V> fun) {
		flow.each(new Each<MapItem<K, V>>() {
			public void each(MapItem<K, V> v) {
				fun.each(v.key, v.value);
			}
		});
	}

	public MapFlow<K, V> filter(final Filter.MapFilter<K, V> fun) {
		Flow<MapItem<K, V>> rs = flow.filter(new Filter<MapItem<K, V>>() {
			public boolean filter(MapItem<K, V> v) {
				return fun.filter(v.key, v.value);
			}
		});
		return new MapFlow<K, V>(rs);
	}

	public Optional<V> first() {
		MapItem<K, V> m = flow.first().orElse(null);
		return new Optional<V>(m == null? null: m.value);
	}

	public <R> R inject(Inject.MapInject<K, V, R> inject) {
		// The accumulator starts at null.
		return inject(null, inject);
	}

	public <R> R inject(R d, final Inject.MapInject<K, V, R> fun) {
		return flow.inject(d, new Inject<MapItem<K, V>, R>() {
			public R inject(MapItem<K, V> v, R r) {
				return fun.inject(v.key, v.value, r);
			}
		});
	}

	public Optional<V> last() {
		MapItem<K, V> m = flow.last().orElse(null);
		return new Optional<V>(m == null? null: m.value);
	}

	public MapFlow<K, V> limit(int n) {
		flow = flow.limit(n);
		return this;
	}

	public <U> MapFlow<K, U> map(final Map.MapMap<K, V, U> fun) {
		Flow<MapItem<K, U>> rs = flow.map(new Map<MapItem<K, V>, MapItem<K, U>>() {
			public MapItem<K, U> map(MapItem<K, V> v) {
				// Mutates the item the flow already holds, so it carries a U value under V's
				// static type through an unchecked cast.
				v.value = (V) fun.map(v.key, v.value);
				return (MapItem<K, U>) v;
			}
		});
		return new MapFlow<K, U>(rs);
	}

	public <R> MapFlow<R, V> mapKey(final Map.MapMap<K, V, R> fun) {
		Flow<MapItem<R, V>> rs = flow.map(new Map<MapItem<K, V>, MapItem<R, V>>() {
			public MapItem<R, V> map(MapItem<K, V> v) {
				v.key = (K) fun.map(v.key, v.value);
				return (MapItem<R, V>) v;
			}
		});
		return new MapFlow<R, V>(rs);
	}

	public MapFlow<K, V> peek(final Peek.MapPeek<K, V> fun) {
		flow = flow.peek(new Peek<MapItem<K, V>>() {
			public void peek(MapItem<K, V> v) {
				fun.peek(v.key, v.value);
			}
		});
		return this;
	}

	public MapFlow<K, V> skip(int n) {
		flow = flow.skip(n);
		return this;
	}

	public MapFlow<K, V> sort() {
		Comparator<MapItem<K, V>> comparator = new Comparator<MapItem<K, V>>() {
			public int compare(MapItem<K, V> lhs, MapItem<K, V> rhs) {
				return lhs.compareTo(rhs);
			}
		};
		flow = flow.sort(comparator);
		return this;
	}

	public MapFlow<K, V> sort(final Comparator<K> fun) {
		Comparator<MapItem<K, V>> comparator = new Comparator<MapItem<K, V>>() {
			public int compare(MapItem<K, V> lhs, MapItem<K, V> rhs) {
				return fun.compare(lhs.key, rhs.key);
			}
		};
		flow = flow.sort(comparator);
		return this;
	}

	public java.util.Map<K, V> toMap() {
		final java.util.Map<K, V> map = new HashMap<K, V>();
		each(new Each.MapEach<K, V>() {
			public void each(K k, V v) {
				// A later pair with an equal key replaces the earlier value.
				map.put(k, v);
			}
		});
		return map;
	}

	static class MapItem<K, V> implements Comparable<MapItem<K, V>> {
		public K key;
		public V value;
	
		public int compareTo(MapItem<K, V> rhs) {
			// A null key, or a null rhs, orders before any non-null key, and two nulls count as
			// equal.
			if(key == null) {
				if(rhs == null || rhs.key == null) {
					return 0;
				}
				return -1;
			}
	
			if(rhs == null || rhs.key == null) {
				return 1;
			}
			if(key.equals(rhs.key)) {
				return 0;
			}
			// Uses the keys' natural ordering through Arrays.sort, so the keys must be mutually
			// Comparable. Sorting both input orders tells a true "less" from a tie. For keys 2 and
			// 5, 2 leads both times, so the result is -1. Keys that compare equal but are not
			// equals() keep their input order under the stable sort, so key leads only the first
			// time and the result is 0.
			Object[] a = new Object[] { key, rhs.key };
			Arrays.sort(a);
			if(key.equals(a[0])) {
				a = new Object[] { rhs.key, key };
				Arrays.sort(a);
				if(key.equals(a[0])) {
					return -1;
				}
				return 0;
			}
			return 1;
		}
	}
}
