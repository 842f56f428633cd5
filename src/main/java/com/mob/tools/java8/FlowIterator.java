/*
 * Adapts enumerations, iterables, text files read line by line, numeric ranges, primitive and
 * object arrays, and map entries to one pull interface of hasNext, next and finish. Callers call
 * hasNext before each next. For the line readers, hasNext does the reading and next only returns
 * the line it buffered. finish does nothing except in the file reader, which closes its reader.
 */
package com.mob.tools.java8;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Iterator;

public interface FlowIterator<R> {
	void finish();
	R next();
	boolean hasNext();

	class EnumerationIterator<T>implements FlowIterator<T> {
		private Enumeration<T> enumeration;

		EnumerationIterator(Enumeration<T> enumeration) {
			this.enumeration = enumeration;
		}

		public void finish() {

		}

		public boolean hasNext() {
			return enumeration.hasMoreElements();
		}

		public T next() {
			return enumeration.nextElement();
		}
	}

	/**
	 * The iterator is taken once at construction, so the Iterable is walked a single time, and a
	 * null Iterable fails here rather than on first use.
	 */
	class IterableIterator<T>implements FlowIterator<T> {
		private Iterator<T> it;

		IterableIterator(Iterable<T> iterator) {
			it = iterator.iterator();
		}

		public void finish() {

		}

		public boolean hasNext() {
			return it.hasNext();
		}

		public T next() {
			return it.next();
		}
	}

	/**
	 * Opens the file lazily on the first hasNext and hands line reading to a
	 * BufferedReaderIterator. hasNext and finish are synchronized so opening and closing do not
	 * interleave.
	 */
	class FileReaderIterator implements FlowIterator<String> {
		private File file;
		private Charset charset;
		private BufferedReader br;
		private BufferedReaderIterator it;

		FileReaderIterator(File file, Charset charset) {
			this.file = file;
			this.charset = charset;
		}

		public synchronized void finish() {
			// The line iterator is dropped first so next returns null from then on; br is cleared
			// inside the closure only after close returns.
			it = null;
			if(br != null) {
				Closure.uncheck(new Closure.IClosureV() {
					public void call() throws IOException {
						br.close();
						br = null;
					}
				});
			}
		}

		public synchronized boolean hasNext() {
			// Only the first call opens the file, with the given charset; later calls reuse the
			// same br and it.
			if(br == null) {
				br = Closure.uncheck(new Closure.IClosure<BufferedReader>() {
					public BufferedReader call() throws FileNotFoundException {
						FileInputStream fis = new FileInputStream(file);
						InputStreamReader isr = new InputStreamReader(fis, charset);
						return new BufferedReader(isr);
					}
				});
				it = new BufferedReaderIterator(br);
			}
			// Each call consumes one line from the file, so two hasNext calls in a row skip a
			// line.
			return it != null && it.hasNext();
		}

		public String next() {
			// The field is read once into a local so a finish() running between the null check and
			// the call cannot null it out.
			BufferedReaderIterator it = this.it;
			return it == null? null: it.next();
		}
	}

	/**
	 * Reads ahead in hasNext: each call pulls one line into nextLine, and next hands that line
	 * back without reading. hasNext and next must therefore alternate, and next before any hasNext
	 * returns null.
	 */
	class BufferedReaderIterator implements FlowIterator<String> {
		private String nextLine;
		private BufferedReader br;

		BufferedReaderIterator(BufferedReader br) {
			this.br = br;
		}

		public void finish() {

		}

		public boolean hasNext() {
			nextLine = Closure.uncheck(new Closure.IClosure<String>() {
				public String call() throws IOException {
					return br.readLine();
				}
			});
			// readLine returns null at end of stream, which ends the iteration.
			return nextLine != null;
		}

		public String next() {
			return nextLine;
		}
	}

	/**
	 * Yields position, position+step and so on while position stays below toExclude. For example,
	 * start 0, end 5, step 2 gives 0, 2, 4, then stops because 6 is not below 5. Subclasses supply
	 * the addition, which cannot be written generically.
	 */
	abstract class RangeIterator<T extends Comparable<T>>implements FlowIterator<T> {
		private T position;
		private T toExclude;
		private T step;

		RangeIterator(T position, T toExclude, T step) {
			this.toExclude = toExclude;
			this.step = step;
			this.position = position;
		}

		public void finish() {
		}

		public boolean hasNext() {
			return position.compareTo(toExclude) < 0;
		}

		protected abstract T increase(T position, T step);

		public T next() {
			// The value is kept before advancing, so the start itself is the first element
			// returned.
			T c = position;
			position = increase(position, step);
			return c;
		}
	}

	class DoubleRangeIterator extends RangeIterator<Double> {
		DoubleRangeIterator(Double position, Double toExclude, Double step) {
			super(position, toExclude, step);
		}

		protected Double increase(Double position, Double step) {
			return position + step;
		}
	}

	class IntRangeIterator extends RangeIterator<Integer> {
		IntRangeIterator(Integer position, Integer toExclude, Integer step) {
			super(position, toExclude, step);
		}

		protected Integer increase(Integer position, Integer step) {
			return position + step;
		}
	}

	/**
	 * Shared cursor for the boxed primitive-array iterators: subclasses expose only element and
	 * length, and each next boxes one element. Every subclass reports a null array as length 0, so
	 * it iterates as empty.
	 */
	abstract class PrimitiveArrayIterator<E>implements FlowIterator<E> {
		private int index;

		public void finish() {

		}

		protected abstract E element(int index);

		public boolean hasNext() {
			return index < length();
		}

		protected abstract int length();

		public E next() {
			// next does not check hasNext, so calling it past the end throws
			// ArrayIndexOutOfBoundsException from the subclass's array access.
			E v = element(index);
			index++;
			return v;
		}
	}

	class BoolArrayIterator extends PrimitiveArrayIterator<Boolean> {
		private boolean[] array;

		BoolArrayIterator(boolean... array) {
			this.array = array;
		}

		protected Boolean element(int index) {
			return array[index];
		}

		protected int length() {
			return array == null? 0: array.length;
		}
	}

	class ByteArrayIterator extends PrimitiveArrayIterator<Byte> {
		private byte[] array;

		ByteArrayIterator(byte... array) {
			this.array = array;
		}

		protected Byte element(int index) {
			return array[index];
		}

		protected int length() {
			return array == null? 0: array.length;
		}
	}

	class CharArrayIterator extends PrimitiveArrayIterator<Character> {
		private char[] array;

		CharArrayIterator(char... array) {
			this.array = array;
		}

		protected Character element(int index) {
			return array[index];
		}

		protected int length() {
			return array == null? 0: array.length;
		}
	}

	class DoubleArrayIterator extends PrimitiveArrayIterator<Double> {
		private double[] array;

		DoubleArrayIterator(double... array) {
			this.array = array;
		}

		protected Double element(int index) {
			return array[index];
		}

		protected int length() {
			return array == null? 0: array.length;
		}
	}

	class FloatArrayIterator extends PrimitiveArrayIterator<Float> {
		private float[] array;

		FloatArrayIterator(float... array) {
			this.array = array;
		}

		protected Float element(int index) {
			return array[index];
		}

		protected int length() {
			return array == null? 0: array.length;
		}
	}

	class IntArrayIterator extends PrimitiveArrayIterator<Integer> {
		private int[] array;

		IntArrayIterator(int... array) {
			this.array = array;
		}

		protected Integer element(int index) {
			return array[index];
		}

		protected int length() {
			return array == null? 0: array.length;
		}
	}

	class LongArrayIterator extends PrimitiveArrayIterator<Long> {
		private long[] array;

		LongArrayIterator(long... array) {
			this.array = array;
		}

		protected Long element(int index) {
			return array[index];
		}

		protected int length() {
			return array == null? 0: array.length;
		}
	}

	class ShortArrayIterator extends PrimitiveArrayIterator<Short> {
		private short[] array;

		ShortArrayIterator(short... array) {
			this.array = array;
		}

		protected Short element(int index) {
			return array[index];
		}

		protected int length() {
			return array == null? 0: array.length;
		}
	}

	/**
	 * Object-array counterpart: a null array yields nothing, while null elements inside the array
	 * are returned as they are.
	 */
	class ArrayIterator<T>implements FlowIterator<T> {
		private T[] array;
		private int index;

		ArrayIterator(T... array) {
			this.array = array;
		}

		public void finish() {

		}

		public boolean hasNext() {
			return array != null && index < array.length;
		}

		public T next() {
			T v = array[index];
			index++;
			return v;
		}
	}

	/**
	 * Copies each entry's key and value into a fresh MapFlow.MapItem, so later changes to the item
	 * do not write through to the source map's entries.
	 */
	class MapIterator<K, V>implements FlowIterator<MapFlow.MapItem<K, V>> {
		private Iterator<java.util.Map.Entry<K, V>> it;

		MapIterator(java.util.Map<K, V> map) {
			it = map.entrySet().iterator();
		}

		public void finish() {

		}

		public boolean hasNext() {
			return it.hasNext();
		}

		public MapFlow.MapItem<K, V> next() {
			MapFlow.MapItem<K, V> m = new MapFlow.MapItem<K, V>();
			java.util.Map.Entry<K, V> entry = it.next();
			m.key = entry.getKey();
			m.value = entry.getValue();
			return m;
		}
	}
}
