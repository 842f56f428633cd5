package com.qualeza.dunkshoe.comm;

/**
 * How a list load was started: a pull-down reloads from the first page, a pull-up appends the
 * next one.
 */
public enum LoadType {
    PULL_DOWN,
    PULL_UP
}
