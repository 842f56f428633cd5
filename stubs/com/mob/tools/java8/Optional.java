package com.mob.tools.java8;

/** Stand-in for the tools library's Optional: a value that may be null. */
public class Optional<T> {
    private final T value;

    Optional(T value) {
        this.value = value;
    }

    public T orElse(T other) {
        return value == null ? other : value;
    }
}
