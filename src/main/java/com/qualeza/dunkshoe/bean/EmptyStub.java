package com.qualeza.dunkshoe.bean;

/**
 * Has no fields or methods, so instances carry only their type.
 */
public class EmptyStub {
}
