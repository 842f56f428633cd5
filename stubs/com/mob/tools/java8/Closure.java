package com.mob.tools.java8;

/** Stand-in for the tools library's Closure: runs a block and rethrows its checked exception unchecked. */
public class Closure {
    public interface IClosure<T> {
        T call() throws Exception;
    }

    public interface IClosureV {
        void call() throws Exception;
    }

    public static <T> T uncheck(IClosure<T> closure) {
        try {
            return closure.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void uncheck(IClosureV closure) {
        try {
            closure.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
