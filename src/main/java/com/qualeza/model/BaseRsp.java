package com.qualeza.model;

/**
 * A server answer whose payload sits under "data", parsed by fastjson into T.
 */
public class BaseRsp<T> {
    public T data;
}
