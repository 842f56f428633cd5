/*
 * Empty package-private class with no fields or methods.
 */
package com.qualeza.dunkshoe.activity;

class PlaceholderHolderA {
}
