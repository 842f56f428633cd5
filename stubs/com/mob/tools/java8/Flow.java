package com.mob.tools.java8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stand-in for the tools library's Flow: a sequence read from a FlowIterator. Each step reads the
 * elements it needs and hands on a new Flow over the result.
 */
public class Flow<T> {
    private final FlowIterator<T> it;

    Flow(FlowIterator<T> it) {
        this.it = it;
    }

    private List<T> list() {
        List<T> list = new ArrayList<T>();
        while (it.hasNext()) {
            list.add(it.next());
        }
        it.finish();
        return list;
    }

    private static <E> Flow<E> of(List<E> list) {
        return new Flow<E>(new FlowIterator.IterableIterator<E>(list));
    }

    public boolean any() {
        boolean any = it.hasNext();
        it.finish();
        return any;
    }

    public <R> Flow<R> collect(Collect<T, R> fun) {
        List<R> out = new ArrayList<R>();
        for (T v : list()) {
            out.addAll(fun.collect(v).list());
        }
        return of(out);
    }

    public int count() {
        return list().size();
    }

    public Flow<T> distinct() {
        return of(new ArrayList<T>(new LinkedHashSet<T>(list())));
    }

    public void each(Each<T> fun) {
        for (T v : list()) {
            fun.each(v);
        }
    }

    public Flow<T> filter(Filter<T> fun) {
        List<T> out = new ArrayList<T>();
        for (T v : list()) {
            if (fun.filter(v)) {
                out.add(v);
            }
        }
        return of(out);
    }

    public Optional<T> first() {
        List<T> list = list();
        return new Optional<T>(list.isEmpty() ? null : list.get(0));
    }

    public <R> R inject(R d, Inject<T, R> fun) {
        R r = d;
        for (T v : list()) {
            r = fun.inject(v, r);
        }
        return r;
    }

    public Optional<T> last() {
        List<T> list = list();
        return new Optional<T>(list.isEmpty() ? null : list.get(list.size() - 1));
    }

    public Flow<T> limit(int n) {
        List<T> list = list();
        return of(list.subList(0, Math.min(Math.max(n, 0), list.size())));
    }

    public <R> Flow<R> map(Map<T, R> fun) {
        List<R> out = new ArrayList<R>();
        for (T v : list()) {
            out.add(fun.map(v));
        }
        return of(out);
    }

    public Flow<T> peek(Peek<T> fun) {
        List<T> list = list();
        for (T v : list) {
            fun.peek(v);
        }
        return of(list);
    }

    public Flow<T> skip(int n) {
        List<T> list = list();
        return of(list.subList(Math.min(Math.max(n, 0), list.size()), list.size()));
    }

    public Flow<T> sort(Comparator<T> comparator) {
        List<T> list = list();
        Collections.sort(list, comparator);
        return of(list);
    }
}
