package com.calnovan.hio.common.download.core;

/** The download stopped on an error; the sizes are those reached before it. */
public class Failed extends Status {
    private final Throwable throwable;

    public Failed(Status status, Throwable throwable) {
        super(status);
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
