/*
 * Marker type with no methods, extended by Inject and Map.
 */
package com.mob.tools.java8;

public interface Function {
}
