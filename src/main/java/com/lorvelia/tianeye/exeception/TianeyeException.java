/*
 * An unchecked exception whose toString returns only the message and leaves out the class name
 * that Throwable.toString would put in front of it.
 */
package com.lorvelia.tianeye.exeception;

public class TianeyeException extends RuntimeException {
    public TianeyeException(String msg) {
        super(msg);
    }

    public TianeyeException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public TianeyeException(Throwable throwable) {
        super(throwable);
    }

    @Override
    public String toString() {
        return getMessage();
    }

}
