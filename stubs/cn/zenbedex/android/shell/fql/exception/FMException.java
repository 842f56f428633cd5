package cn.zenbedex.android.shell.fql.exception;

/** Stand-in for the device-profile collector's error on a wrong start. */
public class FMException extends Exception {
    public FMException(String message) {
        super(message);
    }
}
