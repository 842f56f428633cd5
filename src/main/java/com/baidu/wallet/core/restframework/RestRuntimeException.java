/*
 * Unchecked exception for failures in the REST layer. Its message is extended with its cause, and
 * it can search its cause chain for a given exception type.
 */
package com.baidu.wallet.core.restframework;

public class RestRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -6136655840566008535L;

    public RestRuntimeException(String message) {
        super(message);
    }

    public RestRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Appends the cause to the message. For example, "I/O error: reset" with an IOException cause
     * gives "I/O error: reset; rest exception is java.io.IOException: reset". Without a cause the
     * message is returned unchanged, and a null message yields only the cause part.
     */
    private static String buildMessage(String message, Throwable cause) {
        if (cause != null) {
            StringBuilder sb = new StringBuilder();
            if (message != null) {
                sb.append(message).append("; ");
            }
            sb.append("rest exception is ").append(cause);
            message = sb.toString();
        }
        return message;
    }

    /**
     * Checks this exception, then follows getCause() links until one matches or the chain ends. A
     * nested RestRuntimeException takes over the search, and a cause pointing to itself ends it so
     * the walk cannot loop.
     */
    public boolean contains(Class exceptionType) {
        if (exceptionType == null) {
            return false;
        }
        if (exceptionType.isInstance(this)) {
            return true;
        }
        Throwable cause = getCause();
        if (cause == this) {
            return false;
        }
        if (cause instanceof RestRuntimeException) {
            return ((RestRuntimeException) cause).contains(exceptionType);
        }
        while (cause != null) {
            if (exceptionType.isInstance(cause)) {
                return true;
            }
            if (cause.getCause() == cause) {
                return false;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    public String getMessage() {
        return buildMessage(super.getMessage(), getCause());
    }
}
