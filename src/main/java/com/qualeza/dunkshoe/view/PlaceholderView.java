/*
 * Empty package-private class with no members, fields or behavior.
 */
package com.qualeza.dunkshoe.view;

class PlaceholderView {}
