/*
 * An unchecked exception with the same three constructors as TianeyeException; toString returns
 * only the message, which the cause-only constructor takes from the cause's own toString.
 */
package com.lorvelia.tianeye.exeception;

public class TianeyeNotInitializedException extends RuntimeException {

    public TianeyeNotInitializedException(String msg) {
        super(msg);
    }

    public TianeyeNotInitializedException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public TianeyeNotInitializedException(Throwable throwable) {
        super(throwable);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
