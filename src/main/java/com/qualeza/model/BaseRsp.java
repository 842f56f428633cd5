package com.qualeza.model;

/**
 * A server answer: its "success" flag and the payload under "data", parsed by fastjson into T.
 */
public class BaseRsp<T> {
    /** Whether the server did what was asked; data is set only then. */
    public boolean success;
    public T data;
    /** The server's words for the user, success or not. */
    public String message;
}
